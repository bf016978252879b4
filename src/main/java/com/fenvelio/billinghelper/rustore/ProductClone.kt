package com.fenvelio.billinghelper.rustore

import android.net.Uri

/**
 * Аналог товара.
 *
 * @property currency Валюта.
 * @property description Описание товара.
 * @property imageUrl URL-адрес изображения.
 * @property language Язык.
 * @property price Цена.
 * @property priceLabel Текстовое представление цены.
 * @property productId Идентификатор товара.
 * @property productStatus Текущий статус товара.
 * @property productType Тип товара.
 * @property promoImageUrl URL-адрес рекламного изображения.
 * @property subscription Данные по подписке.
 * @property title Название товара.
 */
data class ProductClone(
    val currency: String?,
    val description: String?,
    val imageUrl: Uri?,
    val language: String?,
    val price: Int?,
    val priceLabel: String?,
    val productId: String,
    val productStatus: ProductStatusClone,
    val productType: ProductTypeClone?,
    val promoImageUrl: Uri?,
    val subscription: ProductSubscriptionClone?,
    val title: String?,
)
