package com.example.itsystems.projectsicoamovil.Models;

public class ValidationException extends RuntimeException {
}
