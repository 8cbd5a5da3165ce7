/*
 * Unchecked exception with no state; ProductRecord's setters catch and discard it.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class SyncException extends RuntimeException {
}
