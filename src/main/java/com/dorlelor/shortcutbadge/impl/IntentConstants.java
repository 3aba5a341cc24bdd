package com.dorlelor.shortcutbadge.impl;

/**
 * This class contains generic badge intent constants.
 */
public interface IntentConstants {
    String DEFAULT_INTENT_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
    /**
     * Separate action from the default one. Broadcast receivers match on these exact strings.
     */
    String DEFAULT_OREO_INTENT_ACTION = "me.leolin.shortcutbadger.BADGE_COUNT_UPDATE";
}
