package com.velrono.android.basicarc.constants;

/**
 * Constants of the shop rules.
 */
public interface FLRuleConstants {
}
