/*
 * Tracks the overworld day cycle for online players. Each new day it picks a night type, raises
 * every online player's tiredness, and announces the pre-night and the night once each. During a
 * normal night it hurts tired players who stay awake. Night(dayTime) drives all of this: it
 * detects a change of day number, stores the new type in FluorineMod.dataSave and runs
 * ManageNewDay before handling the current phase. onFinishedSleeping lowers tiredness, counts the
 * night and adds reputation through ReputationManager. The display flags and the two per-player
 * maps are instance state shared across calls, while tiredness and night counts live in dataSave
 * and reach clients through CoreChannel packets.
 */
package net.cytenia.fluorine.gameplay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.WorldData;
import net.cytenia.fluorine.Config;
import net.cytenia.fluorine.FluorineMod;
import net.cytenia.fluorine.Tools;
import net.cytenia.fluorine.network.CP_TimeInfo;
import net.cytenia.fluorine.network.CP_Tiredness;
import net.cytenia.fluorine.network.CoreChannel;
import net.cytenia.fluorine.setup.LangConst;

public class NightManager {


    /**
     * Each constant is built as (value, proba). value is the id sent to clients and stored, and
     * proba is its weight in the random draw.
     */
    public enum NightType {
        Normal(0,100),
        Nightmare(1,30);

        private final int proba;
        private final int value;

        private NightType(int number, int proba) {
            this.value = number;
            this.proba = proba;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Looks a type up by its stored id; any unknown id falls back to Normal.
         */
        public static NightType NewNightType(int value) {
            for (int i=0; i<values().length; i++) {
                if (values()[i].value == value)
                    return values()[i];
            }

            return Normal;
        }

        /**
         * Sum of all weights, 100 + 30 = 130 with the current constants, used as the exclusive
         * bound of the random draw.
         */
        public static int GetTotalProba() {
            int total = 0;
            for (int i=0; i<values().length; i++) {
                total += values()[i].proba;

            }
            return total;
        }

        /**
         * Walks the constants, subtracting each weight until the remainder goes negative. With
         * weights 100 and 30, draws 0 to 99 give Normal and 100 to 129 give Nightmare. A draw at
         * or past the total falls back to Normal.
         */
        public static NightType NewNightTypeFromProba(int proba) {
            int currentProba = proba;
            for (int i=0; i<values().length; i++) {
                currentProba -= values()[i].proba;
                if (currentProba < 0)
                    return values()[i];
            }

            return Normal;
        }
    }

    private boolean displayPreNight;
    private boolean displayNight;
    /**
     * Per-player guard so that one wake-up is rewarded only once; the map is replaced on every
     * Night call during the night.
     */
    private Map<UUID, Boolean> finishingSleep;
    /**
     * Per-player count of damage passes still to skip; it is set after a death from night damage.
     */
    private Map<UUID, Integer> timeTickToNightDamage;

    private final FluorineMod fluorineMod;
    private NightType nightType;
    private long currentDay;

    public NightManager(FluorineMod fluorineMod) {
        this.displayPreNight = false;
        this.displayNight = false;
        this.fluorineMod = fluorineMod;
        this.timeTickToNightDamage = new HashMap<>();
        this.nightType = FluorineMod.dataSave.GetNightType();
        WorldData world = fluorineMod.server.getWorldData();
        long dayTime = world.overworldData().getDayTime();
        currentDay = GetCurrentDay(dayTime);

        ResetFinishSleep();
    }

    private void ResetFinishSleep() {
        this.finishingSleep = new HashMap<>();
    }

    /**
     * time is in ticks since the damage window opened. At the tiredness threshold dayDamage is 2,
     * so dayMult is 1. One day over, dayMult is 9/4 = 2.25. After 2000 ticks (100 s), timeMult is
     * 2, doubling the base.
     */
    private float GetReelDamage(long time, int dayNotSleep) {
        int dayDamage = dayNotSleep - Config.tirednessBeforeDamage +2;

        float base = (float) Config.baseDamageNight;
        float secondInNight = time/20.0F;
        float timeMult = (100+secondInNight)/100;
        float dayMult = dayDamage*dayDamage/4.0F;
        return base * timeMult * dayMult;
    }

    /**
     * These phase tests compare the tick within the current day, using a strict greater-than
     * against each configured start.
     */
    private boolean IsNight(long dayTime) {
        return (dayTime %Config.TICK_IN_DAY) > Config.TICK_START_NIGHT;
    }

    private boolean IsNightDamage(long dayTime) {
        return (dayTime %Config.TICK_IN_DAY)  > Config.tickStartNightDamage;
    }

    private boolean IsPreNight(long dayTime) {
        return (dayTime %Config.TICK_IN_DAY) > Config.tickStartPostNight;
    }

    private long GetCurrentDay(long dayTime) {
        return dayTime/Config.TICK_IN_DAY;
    }

    /**
     * Without RNG, Nightmare falls on every day number divisible by dayNeedSleep + 1, day 0
     * included; with dayNeedSleep 3 that is days 0, 4, 8 and so on.
     */
    private NightType GetNewNightType(long dayNumber) {
        if (Config.rngNight) {
            int totalProba = NightType.GetTotalProba();
            int number = (new Random()).nextInt(totalProba);
            return NightType.NewNightTypeFromProba(number);
        }
        else {
            if (dayNumber % (Config.dayNeedSleep +1) == 0) {
                return NightType.Nightmare;
            }
            else {
                return NightType.Normal;
            }
        }
    }

    private static Component GetPreNightMessage(boolean canSleepToday) {

        if (canSleepToday) {
            return Component.translatable(LangConst.BEFORE_NIGHT_NORMAL);
        }
        else {
            return Component.translatable(LangConst.BEFORE_NIGHT_LONG);
        }
    }

    private static Component GetNightMessage(NightType nightType) {

        if (nightType == NightType.Normal) {
            return Component.translatable(LangConst.IN_NIGHT_NORMAL);
        }
        else {
            return Component.translatable(LangConst.IN_NIGHT_LONG);
        }
    }

    /**
     * Only a Nightmare forbids sleep; it also suppresses night damage in Night.
     */
    public boolean CanSleepNight() {
        return (this.nightType != NightType.Nightmare);
    }



    public void onFinishedSleeping(ServerPlayer player) {
        // A missing entry counts as not yet rewarded.
        if (!finishingSleep.getOrDefault(player.getUUID(), false)) {
            int dayNotSleeping = FluorineMod.dataSave.GetTirednessPlayer(player.getUUID());

            // Clamped at 0. For example, 5 days tired with dayReduceBySleeping 3 gives 2.
            int newValue = dayNotSleeping - Config.dayReduceBySleeping ;
            if (newValue < 0)
                newValue = 0;

            // Night Manager
            SetTiredness(player, newValue-1, false);
            IncrementNight(player);

            ReputationManager.AddReputation(player, Config.reputationBySleeping, false);

            finishingSleep.put(player.getUUID(), true);
        }
    }

    public void onPlayerJoin(long dayTime, ServerPlayer player) {
        if (IsNight(dayTime)) {
            Component messageNight = GetNightMessage(nightType);
            Tools.PlayerMessage(messageNight, player);
        }

        // Always sent so a joining client learns the current night type even during the day.
        CoreChannel.sendToClient(new CP_TimeInfo(this.nightType.getValue()), player);
    }

    public void Night(long dayTime) {
        List<ServerPlayer> players = fluorineMod.server.getPlayerList().getPlayers();

        // With nobody online the flags are cleared, so the messages are broadcast again once
        // players return. The day number is not advanced either, so the first call with players
        // catches up in a single day change.
        if (players.isEmpty()) {
            if (displayPreNight || displayNight) {
                displayPreNight = false;
                displayNight = false;
            }
        } else {

            // IF day change
            if (GetCurrentDay(dayTime) != this.currentDay) {
                this.currentDay = GetCurrentDay(dayTime);
                this.nightType = GetNewNightType(this.currentDay);
                FluorineMod.dataSave.SetNightType(nightType);

                ManageNewDay(dayTime, players);
            }

            if (IsNight(dayTime)) {

                // Refreshed on every night call, so the sleep guard only holds from wake-up until
                // the next night begins.
                ResetFinishSleep();

                if (!displayNight) {

                    Component messageNight = GetNightMessage(nightType);
                    Tools.ServerMessage(messageNight, fluorineMod.server);
                    displayNight = true;
                }

                if (CanSleepNight() && IsNightDamage(dayTime)) {
                    DamagePlayerWakeUp(dayTime, players);
                }
            } else if (IsPreNight(dayTime)) {
                if (!displayPreNight && Config.displayPreNight) {
                    Component messagePreNight = GetPreNightMessage(CanSleepNight());
                    Tools.ServerMessage(messagePreNight, fluorineMod.server);
                    displayPreNight = true;
                }
            } else {
                // Cleared in daytime so the next evening shows the pre-night message again.
                // displayNight is instead cleared in ManageNewDay.
                if (displayPreNight)
                    displayPreNight = false;
            }
        }
    }

    private void ManageNewDay(long dayTime, List<ServerPlayer> players) {
        for (ServerPlayer player :players) {
            // Tiredness is read back after this increment, so dayNotSleep below already includes
            // the new day, unless tiredness is disabled.
            AddTiredness(player, 1, false);

            int totalNight = FluorineMod.dataSave.GetSleepingNightPlayer(player.getUUID());
            int dayNotSleep = FluorineMod.dataSave.GetTirednessPlayer(player.getUUID());

            if (Config.displayLog && player.getDisplayName() != null) {
                String noSleepMessage = player.getDisplayName().getString() + ": [TIRED : " + dayNotSleep + ", TOTAL : " + totalNight + "].";
                fluorineMod.server.sendSystemMessage(Component.nullToEmpty(noSleepMessage));
            }

            if (dayNotSleep >= Config.tirednessBeforeDamage) {
                Tools.PlayerMessage(Component.translatable(LangConst.TEXT_TOO_TIREDNESS), player);
            }

            // Resend Info
            CoreChannel.sendToClient(new CP_TimeInfo(this.nightType.getValue()), player);
        }

        if (!CanSleepNight() && !players.isEmpty()) {
            Component messagePreNight = Component.translatable(LangConst.TEXT_LONG_DAY);
            Tools.ServerMessage(messagePreNight, fluorineMod.server);
        }
        // Re-arms the night announcement for the coming night.
        displayNight = false;
    }

    private void DamagePlayerWakeUp(long dayTime, List<ServerPlayer> players) {
        if (Config.enableNightDamage) {

            // Ticks elapsed since the damage window opened; it feeds the time multiplier in
            // GetReelDamage.
            long timeDamage = (dayTime %Config.TICK_IN_DAY) - Config.tickStartNightDamage;

            for (ServerPlayer player :players) {
                int dayNotSleep = FluorineMod.dataSave.GetTirednessPlayer(player.getUUID());

                if (!player.isSleeping()) {
                    if (dayNotSleep >= Config.tirednessBeforeDamage) {

                        int time = timeTickToNightDamage.getOrDefault(player.getUUID(), 0);
                        // A zero counter means the player is hurt on this pass. The hurt repeats
                        // on every pass while the counter stays 0, and a death arms a cooldown of
                        // timeNoDamageAfterDeath passes.
                        if (time == 0) {
                            float hurtDamage = GetReelDamage(timeDamage, dayNotSleep);
                            player.hurt(player.damageSources().genericKill(), hurtDamage);

                            if (!player.isAlive()) {
                                timeTickToNightDamage.put(player.getUUID(), Config.timeNoDamageAfterDeath);
                            }
                        }
                        else {
                            timeTickToNightDamage.put(player.getUUID(), time - 1);
                        }
                    }
                }
            }
        }
    }

    ////////////////        TIREDNESS        ////////////////

    public static void AddTiredness(ServerPlayer player, int value, boolean notify) {
        // Read-then-write on dataSave, so the increment is relative to the stored value.
        int currentValue = FluorineMod.dataSave.GetTirednessPlayer(player.getUUID());
        NightManager.SetTiredness(player, value + currentValue, notify);

    }

    public static void SetTiredness(ServerPlayer player, int value, boolean notify) {
        // When tiredness is disabled nothing is stored, synced or shown.
        if (Config.enableTiredness) {
            FluorineMod.dataSave.SetTirednessPlayer(player.getUUID(), value);
            CoreChannel.sendToClient(new CP_Tiredness(value), player);

            if (notify) {
                Tools.PlayerMessage(Component.translatable(LangConst.VALUE_TIREDNESS, value), player);
            }
        }
    }


    ////////////////        SLEEPING COUNTER        ////////////////
    public static void IncrementNight(ServerPlayer player) {
        // Counts nights slept in total; this is not gated by any config flag.
        int value = FluorineMod.dataSave.GetSleepingNightPlayer(player.getUUID()) +1;
        FluorineMod.dataSave.SetSleepingNightPlayer(player.getUUID(), value);
    }



}
