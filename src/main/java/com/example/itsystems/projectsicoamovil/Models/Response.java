/*
 * Generic reply pairing an ErrorInfo with a value of type T; nothing in this class assigns either
 * field.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Response<T> {
    private ErrorInfo Error;
    private T NewValue;

    public ErrorInfo getError(){
        return this.Error;
    }

    public T getNewValue() {
        return NewValue;
    }

    /**
     * Non-static inner class with no members, so creating one needs an enclosing Response.
     */
    public class ErrorInfo{
    }
}
