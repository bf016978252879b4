package com.fenvelio.billinghelper.rustore

/**
 * Аналог статуса товара.
 */
enum class ProductStatusClone {

    /** Товар активен. */
    ACTIVE,

    /** Товар неактивен. */
    INACTIVE,
}
