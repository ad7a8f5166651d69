// Stand-in for FTB Quests' TeamData (not its code): only what the fluorine mod calls, written from those calls.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;

import dev.ftb.mods.ftbquests.quest.task.Task;

/**
 * Progress of one team; a task is completed once its progress reaches getMaxProgress.
 */
public class TeamData {
    private final String name;
    private final Map<Task, Long> progress = new HashMap<>();

    public TeamData(String name) {
        this.name = name;
    }

    public long getProgress(Task task) {
        return progress.getOrDefault(task, 0L);
    }

    public boolean isCompleted(Task task) {
        return getProgress(task) >= task.getMaxProgress();
    }

    public void setProgress(Task task, long value) {
        long clamped = Math.max(0, Math.min(value, task.getMaxProgress()));
        if (clamped == getProgress(task))
            return;
        progress.put(task, clamped);
        System.out.println("[quest " + name + "] " + task.getType().id() + " progress " + clamped + "/" + task.getMaxProgress() + (isCompleted(task) ? " completed" : ""));
    }
}
