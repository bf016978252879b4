package com.fenvelio.billinghelper.rustore

/**
 * Аналог типа товара.
 */
enum class ProductTypeClone {

    /** Неконсумируемый товар (non-consumable). */
    NON_CONSUMABLE,

    /** Консумируемый товар (consumable). */
    CONSUMABLE,

    /** Подписка (subscription). */
    SUBSCRIPTION,
}
