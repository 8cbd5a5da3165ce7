/*
 * Unchecked exception whose only constructor takes no arguments, so it carries no message.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class ResponseException extends RuntimeException {
    public  ResponseException(){

    }
}
