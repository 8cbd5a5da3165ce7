package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

/**
 * An item of a server catalogue.
 */
@Keep
public class CatalogItem {
}
