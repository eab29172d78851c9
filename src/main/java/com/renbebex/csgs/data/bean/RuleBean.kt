/*
 * Holds one fixed set of settings values as an immutable value object with no behaviour of its
 * own; fields that share a prefix sit together, and within a group some amounts are Int while
 * others are Double.
 */
package com.renbebex.csgs.data.bean

/**
 * Every property is a non-null val with no default, so all 34 values must be supplied at
 * construction; equals, hashCode, toString and copy come from the data class and cover each of
 * them.
 */
data class RuleBean(
    val activityGoldCoinType: Int,
    val activityGoldCoin_four_num: Double,
    val activityGoldCoin_one_num: Int,
    val activityGoldCoin_three_num: Double,
    val activityGoldCoin_tow_num: Int,
    val articleMaxShareNum: Int,
    val articleReadRecevieGoldType: Int,
    val articleReadRecevieGoldType_0_articleMaxReadNum: Int,
    val articleReadRecevieGoldType_0_articleReadGoldCoinNum: Int,
    val articleReadRecevieGoldType_1_articleMaxReadNum: Int,
    val articleReadRecevieGoldType_1_rule: String,
    val articleShareGoldCoinNum: Int,
    val customDealMoneyType: Int,
    val customDealMoney_one_num: Int,
    val customDealMoney_two_num: Double,
    val customVisitMoney: Int,
    val goldPackMinTransNum: Int,
    val pushCostomAutoDueDays: Int,
    val pushCustomMoney: Int,
    val recommendFreebrokerDealMoneyType: Int,
    val recommendFreebrokerDealMoney_one_num: Int,
    val recommendFreebrokerDealMoney_three_num: Double,
    val recommendFreebrokerDealMoney_two_num: Double,
    val recommendFreebrokerGoldCoinNum: Int,
    val loginFirstRewardRecommendGold: Int,
    val redEnvelopeMoney: Int,
    val redEnvelopeNum: Int,
    val refreshTime: String,
    val rmb2GoldCoin: Int,
    val walletMinTransNum: Int,
    val homePageSellingHousesMsg: String,
    val homePageInvitationMsg: String,
    val homePageShareMsg: String,
    val articleShareGoldCoinNumMsg: String
)
