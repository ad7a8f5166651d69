/*
 * Runs the tiredness cycle from the server's day time. Core calls Night on every server tick, and
 * it moves through pre-night, night and new-day phases, using two flags so each announcement goes
 * out once. During a sleepable night, tired players who are awake take damage. The first day tick
 * after a night raises each online player's tiredness. Tiredness and slept-night counts live in
 * Core.dataSave; onFinishedSleeping lowers tiredness, guarded by the finishingSleep map, and
 * CanSleepToday marks whole days on which sleep is refused.
 */
package net.cytenia.fluorine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NightManager {
    /**
     * Set once the pre-night announcement has gone out; cleared on a later daytime tick outside
     * the pre-night window, or when no one is online.
     */
    private boolean displayPreNight = false;
    /**
     * Set once the night announcement has gone out; while it is set, the first non-night tick runs
     * ManageNewDay, which clears it.
     */
    private boolean displayNight = false;
    /**
     * Kept per player and cleared only when night begins. Between two nights, onFinishedSleeping
     * therefore applies once per player.
     */
    private Map<UUID, Boolean> finishingSleep = new HashMap<>();
    private final Core neomod;

    public NightManager(Core neomod) {
        this.neomod = neomod;
    }
    private static final String TEXT_LONG_DAY = "Une longue journée se prépare.";
    private static final String TEXT_TOO_TIREDNESS = "La fatigue est insupportable !";


    /**
     * Damage grows linearly with time into the damage window and quadratically with tiredness.
     * Example with tirednessBeforeDamage 3, dayNotSleep 5 and time 200 ticks: dayDamage is 5-3+2 =
     * 4 and dayMult is 16; 200/20 gives 10 seconds and timeMult 20, so the result is
     * baseDamageNight*320. At the threshold itself dayDamage is 2, so the smallest multiplier is
     * 4*10 = 40.
     */
    private float GetReelDamage(long time, int dayNotSleep) {
        int dayDamage = dayNotSleep - Config.tirednessBeforeDamage + 2;
        float base = (float) Config.baseDamageNight;
        float secondInNight = (float) time/(float) 20;
        float timeMult = 10 + secondInNight;
        float dayMult = dayDamage * dayDamage;
        return base * timeMult * dayMult;
    }

    /**
     * The three window tests compare the tick within the day strictly, so a tick exactly at a
     * threshold is not yet inside that window.
     */
    private boolean IsNight(long dayTime) {
        return dayTime % Config.TICK_IN_DAY > Config.TICK_START_NIGHT;
    }

    private boolean IsNightDamage(long dayTime) {
        return dayTime % Config.TICK_IN_DAY > Config.tickStartNightDamage;
    }

    private boolean IsPreNight(long dayTime) {
        return dayTime % Config.TICK_IN_DAY > Config.tickStartPostNight;
    }

    /**
     * Sleep is refused on every (dayNeedSleep+1)-th day counted from day 0. With dayNeedSleep 2,
     * days 0, 3 and 6 return false and days 1, 2, 4 and 5 return true. With dayNeedSleep 0 the
     * modulus is 1, so no day allows sleep.
     */
    public boolean CanSleepToday(long dayTime) {
        return ((dayTime/Config.TICK_IN_DAY) % ((long) Config.dayNeedSleep + 1) != 0);
    }

    private static String GetPreNightMessage(boolean canSleepToday) {
        if (canSleepToday) {
            return "La nuit arrive...";
        }
        return "La nuit va être longue...";
    }

    private static String GetNightMessage(boolean canSleepToday) {
        if(canSleepToday) {
            return "La nuit est dangereuse, je dois trouver un lit pour dormir !";
        }
        return "La Nuit est un cauchemard. Impossible de dormir !";
    }


    /**
     * Takes the stored tiredness, subtracts dayReduceBySleeping and clamps at 0, then stores one
     * less than that, so the +1 that ManageNewDay adds brings it back to the reduced value.
     * Example: tiredness 4 and reduction 3 give 1, and 0 is stored. The finishingSleep flag blocks
     * a second call for the same player until Night replaces the map.
     */
    public void onFinishedSleeping(ServerPlayer player) {
        if (!finishingSleep.getOrDefault(player.m_20148_(), false)) {
            int dayNotSleeping = Core.dataSave.GetTirednessPlayer(player.m_20148_());
            int newValue = dayNotSleeping - Config.dayReduceBySleeping;
            if (newValue < 0)
                newValue = 0;
            SetTiredness(player, newValue - 1);
            IncrementNight(player);
            if(Config.enableReputation) {ReputationManager.AddReputation(player, Config.reputationBySleeping, false);}
            finishingSleep.put(player.m_20148_(), true);
        }
    }

    /**
     * A player joining inside the night window gets the night message, worded by whether this day
     * allows sleep.
     */
    public void onPlayerJoin(long dayTime, ServerPlayer player) {
        if (IsNight(dayTime)) {
            String messageNight = GetNightMessage(CanSleepToday(dayTime));
            CoreTools.PlayerMessage(messageNight, player, false);
        }
    }

    /**
     * Night is tested before pre-night, so a tick that satisfies both counts as night.
     */
    public void Night(long dayTime) {
        List<ServerPlayer> players = neomod.server.m_6846_().m_11314_();
        if (!players.isEmpty()) {
            if (IsNight(dayTime)) {
                // The map is replaced on every tick inside the night window, not just once per
                // night.
                this.finishingSleep = new HashMap<>();
                boolean canSleep = CanSleepToday(dayTime);
                if(!displayNight) {
                    String messageNight = GetNightMessage(canSleep);
                    neomod.server.m_213846_(Component.m_130674_(messageNight));
                    CoreTools.ServerMessage(messageNight, neomod.server, false);
                    displayNight = true;
                }
                // Damage applies only on nights when sleep is possible, and only after
                // tickStartNightDamage.
                if (canSleep) {
                    if (IsNightDamage(dayTime))
                        DamagePlayerWakeUp(dayTime, players);
                }
            }
            else if (displayNight && !IsNight(dayTime)) {
                // Reached on the first non-night tick after the night message went out;
                // ManageNewDay clears displayNight, so it runs once per night.
                ManageNewDay(dayTime, players);
            }
            else if (IsPreNight(dayTime)) {
                if (!displayPreNight) {
                    String messagePreNight = GetPreNightMessage(CanSleepToday(dayTime));
                    neomod.server.m_213846_(Component.m_130674_(messagePreNight));
                    CoreTools.ServerMessage(messagePreNight, neomod.server, false);
                    displayPreNight = true;
                }
            } else if (displayPreNight)
                displayPreNight = false;
        } else if (displayPreNight || displayNight) {
            this.displayPreNight = false;
            this.displayNight = false;
        }
    }

    /**
     * Only players online at that moment gain one tiredness point. Each gets a status line with
     * tiredness and slept-night count, and those at or above tirednessBeforeDamage also get a
     * warning. If the new day refuses sleep, a long-day message follows.
     */
    private void ManageNewDay(long dayTime, List<ServerPlayer> players) {
        for (ServerPlayer player: players) {
            int dayNotSleep = Core.dataSave.GetTirednessPlayer(player.m_20148_());
            int totalNight = Core.dataSave.GetSleepingNightPlayer(player.m_20148_());
            dayNotSleep += 1;
            Core.dataSave.SetTirednessPlayer(player.m_20148_(), dayNotSleep);
            String noSleepMessage = player.m_5446_().getString() + ": [FAT : "+ dayNotSleep + ", TOTAL : " + totalNight + "].";
            neomod.server.m_213846_(Component.m_130674_(noSleepMessage));
            if (dayNotSleep >= Config.tirednessBeforeDamage) {
                neomod.server.m_213846_(Component.m_130674_("le joueur " + player.m_5446_().getString() + " ne dort pas assez!"));
                CoreTools.PlayerMessage(TEXT_TOO_TIREDNESS, player, false);
            }
        }
        if (!CanSleepToday(dayTime) && !players.isEmpty()) {
            String messagePreNight = TEXT_LONG_DAY;
            neomod.server.m_213846_(Component.m_130674_(messagePreNight));
            CoreTools.ServerMessage(messagePreNight, neomod.server, false);
        }
        displayNight = false;
    }

    private void DamagePlayerWakeUp(long dayTime, List<ServerPlayer> players) {
        // Ticks elapsed past the damage threshold; this is positive here because IsNightDamage has
        // already held.
        long timeDamage = (dayTime % Config.TICK_IN_DAY - Config.tickStartNightDamage);
        for (ServerPlayer player: players) {
            int dayNotSleep = Core.dataSave.GetTirednessPlayer(player.m_20148_());
            // Players for whom m_5803_ returns true are skipped, as are those below the tiredness
            // threshold.
            if (!player.m_5803_() && (dayNotSleep >= Config.tirednessBeforeDamage)) {
                float hurtDamage = GetReelDamage(timeDamage, dayNotSleep);
                player.m_6469_(player.m_269291_().m_269425_(), hurtDamage);
            }
        }
    }

    /**
     * Adds a delta to the stored tiredness (a negative value lowers it) and reports the delta to
     * the player as a system message.
     */
    public static void AddTiredness(ServerPlayer player, int value) {
        int currentValue = Core.dataSave.GetTirednessPlayer(player.m_20148_());
        SetTiredness(player, value + currentValue);
        CoreTools.PlayerMessage(value + " en fatigue.", player, true);
    }

    public static void SetTiredness(ServerPlayer player, int value) {
        Core.dataSave.SetTirednessPlayer(player.m_20148_(), value);
    }

    public static void IncrementNight(ServerPlayer player) {
        int value = Core.dataSave.GetSleepingNightPlayer(player.m_20148_()) + 1;
        Core.dataSave.SetSleepingNightPlayer(player.m_20148_(), value);
    }

}
