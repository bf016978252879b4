package com.fenvelio.billinghelper.rustore

/**
 * Аналог данных по подписке.
 *
 * @property freeTrialPeriod Период бесплатного пробного периода.
 * @property gracePeriod Льготный период.
 * @property introductoryPrice Вступительная цена.
 * @property introductoryPriceAmount Сумма вступительной цены.
 * @property introductoryPricePeriod Период действия вступительной цены.
 * @property subscriptionPeriod Период действия подписки.
 */
data class ProductSubscriptionClone(
    val freeTrialPeriod: SubscriptionPeriodClone?,
    val gracePeriod: SubscriptionPeriodClone?,
    val introductoryPrice: String?,
    val introductoryPriceAmount: String?,
    val introductoryPricePeriod: SubscriptionPeriodClone?,
    val subscriptionPeriod: SubscriptionPeriodClone?,
)
