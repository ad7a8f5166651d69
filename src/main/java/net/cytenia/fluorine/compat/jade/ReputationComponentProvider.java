/*
 * Jade entity tooltip provider for players. It looks up the player's reputation level in the
 * client-side ClientData.levelPlayers map and prepends a ReputationIconElement for that level.
 */
package net.cytenia.fluorine.compat.jade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.client.ClientData;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

public class ReputationComponentProvider implements IEntityComponentProvider {
    /**
     * Identifies this provider to Jade, for example in its plugin configuration.
     */
    private static final ResourceLocation UID = Tools.rl("jade.reputation_level");
    /**
     * Single shared instance, handed to Jade by FluorineJadePlugin.
     */
    private static final ReputationComponentProvider INSTANCE = new ReputationComponentProvider();

    public static ReputationComponentProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        // Skips non-player entities, and skips every player while the client map is null.
        if (entityAccessor.getEntity() instanceof Player player && ClientData.levelPlayers != null) {
            // Players missing from the map are shown at level 0.
            int level = ClientData.levelPlayers.getOrDefault(player.getUUID(), 0);
            List<IElement> elements = new ArrayList<>();
            elements.add(new ReputationIconElement(level));
            // Index 0 places this line above the tooltip's other lines.
            tooltip.add(0, elements);
        }
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

}
