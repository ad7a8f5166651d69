// Stand-in for Minecraft 1.21.1's ChatFormatting (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft;

public enum ChatFormatting {
    AQUA(0x55FFFF), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), GREEN(0x55FF55), GOLD(0xFFAA00), GRAY(0xAAAAAA);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
