/*
 * Unchecked exception with no fields or message, so throwers need not declare it.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class ServerException extends RuntimeException {
}
