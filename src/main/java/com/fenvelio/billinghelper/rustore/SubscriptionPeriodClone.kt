package com.fenvelio.billinghelper.rustore

/**
 * Аналог периода действия подписки.
 *
 * @property days Количество дней в периоде.
 * @property months Количество месяцев в периоде.
 * @property years Количество лет в периоде.
 */
data class SubscriptionPeriodClone(
    val days: Int,
    val months: Int,
    val years: Int,
)
