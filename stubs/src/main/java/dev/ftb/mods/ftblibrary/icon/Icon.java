// Stand-in for FTB Library's Icon (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftblibrary.icon;

public record Icon(String id) {
    public static Icon getIcon(String id) {
        return new Icon(id);
    }
}
