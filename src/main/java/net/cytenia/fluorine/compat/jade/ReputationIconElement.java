/*
 * Jade tooltip element that draws a reputation level as a 12x12 icon cut from a horizontal sprite
 * strip. After the icon it draws the level's translated name in bold, in the color
 * ReputationManager gives that level.
 */
package net.cytenia.fluorine.compat.jade;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.gameplay.ReputationManager;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.ui.Element;

public class ReputationIconElement extends Element {
    private static final ResourceLocation LEVEL_REPUTATION = Tools.rl("textures/level_reputation.png");
    private static final int SIZE_X_LEVEL = 12;
    private static final int SIZE_Y_LEVEL = 12;
    /**
     * The name starts one pixel to the right of the icon.
     */
    private static final int OFFSET_X_TEXT = SIZE_X_LEVEL + 1;
    /**
     * Shifts the text down 2 pixels relative to the icon's top.
     */
    private static final int OFFSET_Y_TEXT = 2;

    /**
     * Fixed at construction. It selects the sprite, the name and the color.
     */
    private final int level;
    /**
     * Set on the first render and reused afterwards.
     */
    private Minecraft mc;
    private Font fontRenderer;

    public ReputationIconElement(int level) {
        this.level = level;
    }

    @Override
    public Vec2 getSize() {
        return new Vec2(SIZE_X_LEVEL, SIZE_Y_LEVEL);
    }

    @Override
    public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) {
        // The icon's source x below is 12 * level. For example, level 2 reads pixels 24 to 35 of a
        // strip 12 * NUMBER_REPUTATION_LEVEL wide.
        String levelNameKey = ReputationManager.GetReputationNameKey(level);
        ChatFormatting color = ReputationManager.GetReputationColorFormat(level);
        if (mc == null) {
            mc = Minecraft.getInstance();
        }
        if (fontRenderer == null) {
            fontRenderer = mc.font;
        }

        // The texture is a horizontal strip with one icon per reputation level
        guiGraphics.blit(LEVEL_REPUTATION, (int)x, (int)y,
                SIZE_X_LEVEL * level, 0, SIZE_X_LEVEL, SIZE_Y_LEVEL,
                SIZE_X_LEVEL * ReputationManager.NUMBER_REPUTATION_LEVEL, SIZE_Y_LEVEL);

        // The section sign followed by l is Minecraft's bold formatting code, placed before the
        // translated name.
        String levelName = "\u00a7l" + Component.translatable(levelNameKey).getString();
        // The name is drawn only when the level's ChatFormatting carries a color. Non-color codes
        // such as BOLD have none and leave just the icon.
        if (color != null && color.getColor() != null) {
            guiGraphics.drawString(fontRenderer, levelName, (int)x + OFFSET_X_TEXT, (int)y + OFFSET_Y_TEXT, color.getColor());
        }
    }

    @Nullable
    @Override
    public String getMessage() {
        // Returns the translated level name without the bold prefix or color used in render.
        String levelNameKey = ReputationManager.GetReputationNameKey(level);
        return Component.translatable(levelNameKey).getString();
    }
}
