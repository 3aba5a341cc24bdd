package com.dorlelor.shortcutbadge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Contract for a launcher-specific badge writer. getSupportLaunchers names the launcher packages
 * an implementation handles, and executeBadge may throw ShortcutBadgeException.
 */
public interface Badger {
    /** 执行
     * Do the work of {@link ShortcutBadger#applyCount(Context, int)}
     *
     * @param context the current application context
     * @param componentName the name of the component that will receive the intent
     * @param badgeCount the desired badge count
     */
    void executeBadge(Context context,ComponentName componentName,int badgeCount) throws ShortcutBadgeException;

    /** 获取比较全面的包名
     * Get the list of launchers that this {@link Badger} supports
     *
     * @return the supported launcher packages
     */
    List<String> getSupportLaunchers();
}
