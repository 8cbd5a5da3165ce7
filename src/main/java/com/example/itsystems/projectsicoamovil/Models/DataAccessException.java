/*
 * Unchecked exception with no state of its own; StockEntry.isDepleted catches it and returns null.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class DataAccessException extends RuntimeException {
}
