/*
 * Unchecked exception with no message or fields, so throwers need not declare it.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class ConcurrencyException extends RuntimeException{
}
