/*
 * Draws the mod's HUD in the top-left corner on every frame, using the static values in
 * ClientData. The parts are a translucent backdrop, a reputation level icon, the level name, a
 * progress bar, a night icon and a row of tiredness pips. The DISPLAY_GUI key from ClientSetup
 * toggles Config.displayGUI. Shader colour is global RenderSystem state, so each draw method sets
 * it before its blit, and render resets it at the end so later layers are not tinted. Positions
 * are offsets added to POS_X_GUI and POS_Y_GUI.
 */
package net.cytenia.fluorine.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.cytenia.fluorine.Config;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.gameplay.NightManager;
import net.cytenia.fluorine.gameplay.ReputationManager;

import org.jetbrains.annotations.NotNull;

public class OverlayGUI implements LayeredDraw.Layer
{
    
    // Ресурсы
    private final static ResourceLocation BACK_SCREEN = Tools.rl("textures/back_screen.png");
    private final static ResourceLocation REPUTATION_BARE = Tools.rl("textures/reputation_bare.png");
    private final static ResourceLocation TIREDNESS_BARE = Tools.rl("textures/tiredness_bare.png");
    private final static ResourceLocation ICON_NIGHT = Tools.rl("textures/icone_night.png");
    private final static ResourceLocation ICON_LONG_NIGHT = Tools.rl("textures/icone_long_night.png");
    private final static ResourceLocation LEVEL_REPUTATION = Tools.rl("textures/level_reputation.png");
    
    // Параметры интерфейса
	//// Общая часть
	private final static int POS_X_GUI = 2;
	private final static int POS_Y_GUI = 2;
	private final static int SIZE_X_GUI = 76;
	private final static int SIZE_Y_GUI = 19;
	/**
	 * Alpha applied only to the backdrop, so the game shows through slightly.
	 */
	private static final float OPACITY = 0.98f;
	
	//// Вырисовка иконки ночи
	private static final int OFFSET_X_NIGHT = 0;
	private static final int OFFSET_Y_NIGHT = 18;
	private static final int SIZE_X_NIGHT = 9;
	private static final int SIZE_Y_NIGHT = 12;
    
	//// Вырисовка уровня репутации
	private static final int OFFSET_X_LEVEL = 1;
	private static final int OFFSET_Y_LEVEL = 1;
	private static final int SIZE_X_LEVEL = 12;
	private static final int SIZE_Y_LEVEL = 12;
	
	//// Вырисовка репутации (значения и графика)
	private static final int OFFSET_X_TEXT = 13;
	private static final int OFFSET_Y_TEXT = 3;
    //// Длительность отображения изменения репутации
	public static final int TIME_DISPLAY_DELTA_REPUTATION = 240;
	private static final int OFFSET_X_REPUTATION = 2;
	private static final int OFFSET_Y_REPUTATION = 15;
	private static final int SIZE_X_REPUTATION = 50;
	private static final int SIZE_Y_REPUTATION = 2;
	
	//// Вырисовка усталости
	private static final int OFFSET_X_TIREDNESS = 8;
	private static final int OFFSET_Y_TIREDNESS = 22;
	private static final int SIZE_X_TIREDNESS = 4;
	private static final int SIZE_Y_TIREDNESS = 4;
	/**
	 * Step between pips is 3 while each pip is 4 wide, so neighbouring pips overlap by one pixel.
	 */
	private static final int SIZE_OFFSET_X_TIREDNESS = 3;
	
	//// Цветовая гамма полос
	///// Основной цвет полосы репутации
	private final static float PURPLE_R = 0.7f;
	private final static float PURPLE_G = 0.5f;
	private final static float PURPLE_B = 1.0f;
	///// Полоса снижения репутации
	private final static float RED_R = 1.0f;
	private final static float RED_G = 0.5f;
	private final static float RED_B = 0.5f;
	private final static float ORANGE_R = 1.0f;
	private final static float ORANGE_G = 0.8f;
	private final static float ORANGE_B = 0.5f;
	///// Полоса повышения репутации
	private final static float GREEN_R = 0.5f;
	private final static float GREEN_G = 1.0f;
	private final static float GREEN_B = 0.5f;
	
    /**
     * Filled on the first render call, since the layer is built during registration.
     */
    private Minecraft mc;
    private Font fontRenderer;

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, @NotNull DeltaTracker partialTick)
    {
        // Инициализация полей при первом вызове

        if(mc == null)
        {
        	mc = Minecraft.getInstance();
        }

        if(fontRenderer == null)
        {
        	fontRenderer = mc.font;
        }

        // Каждое нажатие клавиши DISPLAY_GUI переключает интерфейс.
        while (ClientSetup.DISPLAY_GUI.consumeClick())
        {
        	Config.displayGUI = !Config.displayGUI;
        }

    	// Ничего не рисуем, если открыт F3, нет игрока или интерфейс отключён в настройках.
        if (mc.getDebugOverlay().showDebugScreen() || mc.player == null || !Config.displayGUI)
        {
            return;
        }
        // Any pose change made while drawing is undone by the matching popPose.
        guiGraphics.pose().pushPose();
        // Сброс всех цветовых эффектов
        RenderSystem.enableBlend();
        resetColorFilter();
        
        if (ClientData.enableReputation)
        {
            // Рисуем полупрозрачный фон для GUI
            renderBackgroundReputation(guiGraphics);
            // Рисуем значение репутации
            renderFrontReputation(guiGraphics);
        }
       
        // Рисуем иконку ночи
        renderNight(guiGraphics, ClientData.nightType, ClientData.enableReputation);

        if (ClientData.enableTiredness)
        {
            // Рисуем текущее значение усталости
            renderTiredness(guiGraphics, ClientData.enableReputation);
        }
        
        resetColorFilter();
        // Возвращаем локальную систему координат
        guiGraphics.pose().popPose();
    }
    
	private void resetColorFilter()
	{
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
	}
    
    private void renderFrontReputation(GuiGraphics graphics)
    {
        long reputationValue = ClientData.reputation;
    	int levelReputation = ReputationManager.GetLevel(reputationValue);
    	long reputationNeedLevel = ReputationManager.GetReputationRequired(levelReputation);
    	long reputationNeedNextLevel = ReputationManager.GetReputationRequired(levelReputation + 1);
    	float reputationRate = 1f;
    	// The top level has no next threshold, so its bar stays full. For example, thresholds of
    	// 10 and 20 with reputation 15 give a rate of 0.5.
    	if (levelReputation < ReputationManager.NUMBER_REPUTATION_LEVEL - 1)
    	{
    		reputationRate = ((float)(reputationValue - reputationNeedLevel)) / ((float)(reputationNeedNextLevel - reputationNeedLevel));
    	}
    	
    	// Рисуем уровень репутации
    	renderReputationLevel(graphics, levelReputation);
        // Рисуем название текущего уровня репутации
        renderReputationName(graphics, levelReputation);
        // Рисуем полосу репутации
        renderReputationBare(graphics, reputationRate);
    }
    
    private void renderTiredness(GuiGraphics graphics, boolean haveReputation)
    {
    	int tirednessValue = ClientData.tiredness;
        // Рисуем текущее состояние усталости
        for (int t = 0; t < tirednessValue; t++)
        {
            renderOneTiredness(graphics, t, haveReputation);
        }
    }

    /**
     * Отображаем задний фон репутации
     */
    private void renderBackgroundReputation(GuiGraphics guiGraphics)
    {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, OPACITY);
        guiGraphics.blit(BACK_SCREEN, POS_X_GUI, POS_Y_GUI, 0f, 0f, SIZE_X_GUI, SIZE_Y_GUI, SIZE_X_GUI, SIZE_Y_GUI);
    }

    /**
     * Отображаем текст текущего уровня очков репутации
     */
    private void renderReputationName(GuiGraphics graphics, int levelReputation)
    {
    	String levelNameKey = ReputationManager.GetReputationLevelName(levelReputation);
    	String text = "§l" + Component.translatable(levelNameKey).getString();
    	
    	ChatFormatting color = ReputationManager.GetReputationColorFormat(levelReputation);
    	if (color != null)
    	{
    		Integer colorValue = color.getColor();
    		if (colorValue != null)
    		{
            	// Drawn at (15, 5). The "§l" prefix makes the name bold. If the level has no
            	// colour format, or the format has no colour value, no name is drawn.
            	graphics.drawString(fontRenderer, text, OFFSET_X_TEXT + POS_X_GUI, OFFSET_Y_TEXT + POS_Y_GUI, colorValue);
    		}
    	}
    }

    /**
     * Отображаем полосу репутации
     * @param guiGraphics Графика
     * @param value Текущее значение (от 0 до 1)
     */
    private void renderReputationBare(GuiGraphics guiGraphics, float value)
    {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        if (ClientData.timeDisplayDeltaReputation > 0)
        {
            // The countdown moves once per rendered frame, not once per game tick, so the tint
            // lasts longer at lower frame rates. With 30 frames left, rateTime = 30*4/240 = 0.5.
            // From 60 frames up it is clamped to 1, which is full green or red.
            ClientData.timeDisplayDeltaReputation--;
            float rateTime = ClientData.timeDisplayDeltaReputation * 4f / TIME_DISPLAY_DELTA_REPUTATION;
            if (rateTime > 1f)
            {
            	rateTime = 1f;
            }
            // A positive change fades toward green. Zero or a negative change fades toward red.
            if (ClientData.deltaReputation > 0L)
            {
                RenderSystem.setShaderColor(GetGradColor(PURPLE_R, GREEN_R, rateTime),
                							GetGradColor(PURPLE_G, GREEN_G, rateTime),
                							GetGradColor(PURPLE_B, GREEN_B, rateTime), 1.0f);
            }
            else
            {
                RenderSystem.setShaderColor(GetGradColor(PURPLE_R, RED_R, rateTime),
                							GetGradColor(PURPLE_G, RED_G, rateTime),
                							GetGradColor(PURPLE_B, RED_B, rateTime), 1.0f);
            }
        }
        else
        {
            RenderSystem.setShaderColor(PURPLE_R, PURPLE_G, PURPLE_B, 1.0f);
        }
        // Only the width is scaled. With value 0.5 the bar is (int)(50*0.5) = 25 pixels, and
        // because the texture size stays 50 the left half of the texture is sampled, not a
        // squeezed copy.
        guiGraphics.blit(REPUTATION_BARE, POS_X_GUI + OFFSET_X_REPUTATION, POS_Y_GUI + OFFSET_Y_REPUTATION, 0f, 0f, (int)(SIZE_X_REPUTATION*value), SIZE_Y_REPUTATION, SIZE_X_REPUTATION, SIZE_Y_REPUTATION);
    }

    /**
     * Отображаем отдельный элемент усталости
     * @param guiGraphics Графика
     * @param number Номер элемента для отображения
     */
    private void renderOneTiredness(GuiGraphics guiGraphics, int number, boolean haveReputation)
    {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        boolean haveDamage = ClientData.enableNightDamage;
        // With tirednessBeforeDamage at 5, pip 3 is orange, pips 4 and up are red and pips 0 to 2
        // are green. Without night damage, every pip is green.
        if ((number == ClientData.tirednessBeforeDamage - 2) && haveDamage)
        {
            RenderSystem.setShaderColor(ORANGE_R, ORANGE_G, ORANGE_B, 1.0f);
        }
        else if ((number >= ClientData.tirednessBeforeDamage - 1) && haveDamage)
        {
            RenderSystem.setShaderColor(RED_R, RED_G, RED_B, 1.0f);
        }
        else
        {
            RenderSystem.setShaderColor(GREEN_R, GREEN_G, GREEN_B, 1.0f);
        }

        int posY = OFFSET_Y_TIREDNESS;

        // Если репутация выключена, рисуем выше
        if (!haveReputation)
        {
        	// Moves the row up to y = 5 so it fills the space of the hidden reputation block.
        	posY = OFFSET_Y_TEXT;
        }

        guiGraphics.blit(TIREDNESS_BARE, POS_X_GUI + OFFSET_X_TIREDNESS + number*SIZE_OFFSET_X_TIREDNESS, POS_Y_GUI + posY, 0f, 0f, SIZE_X_TIREDNESS, SIZE_Y_TIREDNESS, SIZE_X_TIREDNESS, SIZE_Y_TIREDNESS);
    }

    /**
     *  Отображаем иконку ночи
     * @param guiGraphics Графика
     * @param nightType Тип ночи
     */
    private void renderNight(GuiGraphics guiGraphics, NightManager.NightType nightType, boolean haveReputation)
    {
        ResourceLocation icon = ICON_NIGHT;

        // The long-night icon is shown only when both the night is a Nightmare and the
        // can-not-sleep feature is on.
        if ((nightType == NightManager.NightType.Nightmare) && ClientData.enableCanNotSleep)
        {
            icon = ICON_LONG_NIGHT;
        }

        int posY = OFFSET_Y_NIGHT;

        // Если репутация выключена, рисуем иконку выше
        if (!haveReputation)
        {
        	// Gives a screen y of 1, placing the icon at the very top when the reputation block is
        	// absent.
        	posY = -1;
        }

        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        guiGraphics.blit(icon, POS_X_GUI + OFFSET_X_NIGHT, POS_Y_GUI + posY, 0f, 0f, SIZE_X_NIGHT, SIZE_Y_NIGHT, SIZE_X_NIGHT, SIZE_Y_NIGHT);
    }

    /**
     *  Отображаем текущий уровень репутации
     * @param guiGraphics Графика
     * @param level Текущий уровень
     */
    private void renderReputationLevel(GuiGraphics guiGraphics, int level)
    {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The texture is a horizontal strip of 12x12 icons, one per level. Level 2, for example,
        // samples from u = 24. A level outside 0 to NUMBER_REPUTATION_LEVEL-1 would sample outside
        // the strip.
        guiGraphics.blit(LEVEL_REPUTATION, POS_X_GUI + OFFSET_X_LEVEL, POS_Y_GUI + OFFSET_Y_LEVEL, SIZE_X_LEVEL*level, 0f, SIZE_X_LEVEL, SIZE_Y_LEVEL, SIZE_X_LEVEL*ReputationManager.NUMBER_REPUTATION_LEVEL, SIZE_Y_LEVEL);
    }

    
    private float GetGradColor(float defaultValue, float maxValue, float rateTime)
    {
    	// Linear blend: rateTime 0 gives defaultValue and 1 gives maxValue. Going from purple red
    	// 0.7 to green red 0.5 at 0.5 gives 0.6.
    	return defaultValue*(1.0f - rateTime) + maxValue*rateTime;
    }
    

}
