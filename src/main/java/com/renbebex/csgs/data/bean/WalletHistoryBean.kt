/*
 * Holds one wallet entry as an immutable data class. Money and gold coin amounts are kept as
 * strings, and statuses and types as integer codes.
 */
package com.renbebex.csgs.data.bean

data class WalletHistoryBean(

  val addOrSub: Int,
  val createTime: String,
  val customPushMoneyTransferStatus: Int,
  val customPushMoneyValid: Int,
  val customPushRecordId: String,
  val id: String,
  val incomeType: Int,
  val money: String,
  val simpleInfo: String,
  val walletId: String,
  val verifyStatus: Int,
  val articleId: String,//文章ID
  val articleShareId: String,//文章分享ID
  val goldCoin: String,//金币数
  val goldPackId: String//金币红包的ID
)
