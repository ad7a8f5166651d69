// Stand-in for the game (Minecraft 1.21.1 with NeoForge 21.1 and an integrated server), not its code: it loads
// the mod as NeoForge does, posts the events the game would, and reads console lines (see README.md).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.reward.RewardType;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ServerLevelData;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.ui.IElement;

public class Main {
    private final IEventBus modBus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<Map.Entry<Class<? extends Entity>, IEntityComponentProvider>> entityProviders = new ArrayList<>();
    private final List<OpenTask> tasks = new ArrayList<>();
    private final Map<String, TeamData> teams = new HashMap<>();
    private List<KeyMapping> keys;
    private Map<ResourceLocation, LayeredDraw.Layer> layers;
    private MinecraftServer server;
    private long tickCount;

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        game.load();
        game.start(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && game.run(line.trim())) {
        }
        game.server.overworld().getDataStorage().save();
        System.out.println("[server] Stopped, world saved");
    }

    private void load() throws Exception {
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        Minecraft.getInstance().player = null;
        String toml;
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        matcher.find();
        String modId = matcher.group(1);
        ModList.get().loaded.add(modId);
        ModContainer container = new ModContainer();
        List<Class<?>> plugins;
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class)) {
                Class<?> modClass = info.loadClass();
                if (modClass.getAnnotation(Mod.class).value().equals(modId))
                    modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
            for (ClassInfo info : scan.getClassesWithAnnotation(EventBusSubscriber.class)) {
                Class<?> subscriber = info.loadClass();
                EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                if (annotation.modid().equals(modId))
                    (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
            }
            plugins = scan.getClassesWithAnnotation(WailaPlugin.class).loadClasses();
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        for (Map.Entry<ModConfig.Type, ModConfigSpec> config : container.configs.entrySet()) {
            config.getValue().load(Path.of("config", modId + "-" + config.getKey().name().toLowerCase() + ".toml"));
            modBus.post(new ModConfigEvent.Loading());
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        keys = modBus.post(new RegisterKeyMappingsEvent()).mappings;
        layers = modBus.post(new RegisterGuiLayersEvent()).layers;
        for (Class<?> pluginClass : plugins) {
            IWailaPlugin plugin = (IWailaPlugin) pluginClass.getConstructor().newInstance();
            plugin.register(new IWailaCommonRegistration() {});
            plugin.registerClient((provider, entityClass) -> entityProviders.add(Map.entry(entityClass, provider)));
        }
    }

    private void start(Path world) {
        server = new MinecraftServer(world);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /**
     * Runs one console line; false once the game is to stop.
     */
    private boolean run(String line) {
        String[] words = line.split(" +");
        if (!line.isEmpty())
            System.out.println("> " + line);
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "stop" -> {
                    return false;
                }
                case "join" -> join(words[1]);
                case "leave" -> leave(player(words[1]));
                case "time" -> {
                    for (int i = Integer.parseInt(words[2]); i > 0; i--)
                        tick();
                }
                case "sleep" -> sleep(player(words[1]));
                case "wake" -> wake(player(words[1]));
                case "attack" -> attack(player(words[1]), words[2].equals("villager") ? new Villager() : player(words[2]));
                case "kill" -> NeoForge.EVENT_BUS.post(new LivingDeathEvent(new Villager(), new DamageSource(player(words[1]))));
                case "as" -> command(line.substring(line.indexOf(words[1]) + words[1].length()).trim(), player(words[1]));
                case "press" -> keys.stream().filter(key -> key.key == Character.toUpperCase(words[1].charAt(0))).forEach(KeyMapping::click);
                case "hud" -> layers.values().forEach(layer -> layer.render(new GuiGraphics(), new DeltaTracker()));
                case "look" -> look(words[1].equals("villager") ? new Villager() : player(words[1]));
                case "quest" -> quest(player(words[1]), ResourceLocation.parse(words[2]), words[3]);
                default -> command(line, null);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("[host] " + e.getMessage());
        }
        return true;
    }

    private ServerPlayer player(String name) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.getDisplayName().getString().equals(name))
                return player;
        }
        throw new IllegalArgumentException(name + " is not online");
    }

    /**
     * The first player to join while no client player is there is the local client's player.
     */
    private void join(String name) {
        ServerPlayer player = new ServerPlayer(server, name);
        if (Minecraft.getInstance().player == null)
            Minecraft.getInstance().player = new LocalPlayer(name);
        server.getPlayerList().getPlayers().add(player);
        System.out.println("[server] " + name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * No PlayerEvent.PlayerLoggedOutEvent is posted here, while NeoForge posts one when a player
     * leaves the server.
     */
    private void leave(ServerPlayer player) {
        server.getPlayerList().getPlayers().remove(player);
        if (isLocal(player))
            Minecraft.getInstance().player = null;
        System.out.println("[server] " + player.getDisplayName().getString() + " left the game");
    }

    private void tick() {
        ServerLevelData time = server.getWorldData().overworldData();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // A dead player is healed back to 20 health on the next tick here; in the game a dead
            // player stays dead until respawning.
            if (!player.isAlive())
                player.setHealth(20);
        }
        // Day time advances on every tick here, whereas the game advances it only while the
        // doDaylightCycle game rule is on.
        time.setDayTime(time.getDayTime() + 1);
        // Only ServerTickEvent.Post is posted per tick; NeoForge also posts ServerTickEvent.Pre
        // before each server tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        tickCount++;
        for (OpenTask open : tasks) {
            int every = open.task().autoSubmitOnPlayerTick();
            if (every > 0 && tickCount % every == 0 && server.getPlayerList().getPlayers().contains(open.player()))
                open.task().submitTask(open.team(), open.player(), ItemStack.EMPTY);
        }
    }

    /**
     * Once every online player sleeps, the night is skipped to the next morning and the sleepers wake.
     */
    private void sleep(ServerPlayer player) {
        CanPlayerSleepEvent event = NeoForge.EVENT_BUS.post(new CanPlayerSleepEvent(player));
        String name = player.getDisplayName().getString();
        if (event.getProblem() != null) {
            System.out.println("[host] " + name + " can't sleep: " + event.getProblem());
            return;
        }
        player.sleeping = true;
        System.out.println("[host] " + name + " sleeps");
        List<ServerPlayer> players = new ArrayList<>(server.getPlayerList().getPlayers());
        // The night is skipped as soon as the last online player lies down; the game, under its
        // default sleep rule, first waits until every sleeper has slept about a hundred ticks.
        if (players.stream().allMatch(ServerPlayer::isSleeping)) {
            ServerLevelData time = server.getWorldData().overworldData();
            time.setDayTime((time.getDayTime() / 24000 + 1) * 24000);
            players.forEach(this::wake);
        }
    }

    private void wake(ServerPlayer player) {
        if (player.isSleeping()) {
            player.sleeping = false;
            System.out.println("[host] " + player.getDisplayName().getString() + " wakes up");
            NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
            if (isLocal(player))
                NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(Minecraft.getInstance().player));
        }
    }

    /**
     * The local client's player attacks on its own side too, so the event fires there as well.
     */
    private void attack(ServerPlayer player, Entity target) {
        if (isLocal(player))
            NeoForge.EVENT_BUS.post(new AttackEntityEvent(Minecraft.getInstance().player, target));
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }

    private boolean isLocal(ServerPlayer player) {
        return Minecraft.getInstance().player != null && player.getUUID().equals(Minecraft.getInstance().player.getUUID());
    }

    private void command(String command, ServerPlayer player) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(server, player));
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds the tooltip the local client would see on the entity and renders its lines.
     */
    private void look(Entity entity) {
        List<List<IElement>> lines = new ArrayList<>();
        for (Map.Entry<Class<? extends Entity>, IEntityComponentProvider> entry : entityProviders) {
            if (entry.getKey().isInstance(entity))
                entry.getValue().appendTooltip((index, elements) -> lines.add(index, elements), () -> entity, null);
        }
        System.out.println("[jade] " + lines.size() + " line(s) on " + entity.getDisplayName().getString());
        GuiGraphics graphics = new GuiGraphics();
        for (int y = 0; y < lines.size(); y++) {
            float x = 0;
            for (IElement element : lines.get(y)) {
                element.render(graphics, x, y * 12, 200, y * 12 + 12);
                System.out.println("[jade] " + element.getMessage());
                x += element.getSize().x;
            }
        }
    }

    /**
     * Makes a task or reward of the type and sets its one config value, as the quest editor does.
     */
    private void quest(ServerPlayer player, ResourceLocation id, String value) {
        String name = player.getDisplayName().getString();
        ConfigGroup config = new ConfigGroup();
        TaskType taskType = TaskTypes.TYPES.get(id);
        RewardType rewardType = RewardTypes.TYPES.get(id);
        if (taskType != null) {
            Task task = taskType.provider().create(tasks.size() + 1, new Quest());
            task.fillConfigGroup(config);
            config.setters.values().forEach(setter -> setter.accept(value));
            System.out.println("[quest " + name + "] task: " + task.getAltTitle().getString());
            tasks.add(new OpenTask(task, player, teams.computeIfAbsent(name, TeamData::new)));
        } else if (rewardType != null) {
            Reward reward = rewardType.provider().create(0, new Quest());
            reward.fillConfigGroup(config);
            config.setters.values().forEach(setter -> setter.accept(value));
            System.out.println("[quest " + name + "] reward: " + reward.getAltTitle().getString());
            reward.claim(player, true);
        } else {
            System.out.println("[host] no quest task or reward type " + id);
        }
    }

    private record OpenTask(Task task, ServerPlayer player, TeamData team) {
    }
}
