// Stand-in for FTB Quests' Quest (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest;

public class Quest {
}
