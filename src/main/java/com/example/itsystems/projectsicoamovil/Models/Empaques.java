/*
 * Empaque record with an id, a name and a state value, set once in the constructor and exposed
 * only through the Get methods, since there are no setters.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Empaques {

    public Empaques(Integer idEmpaque, String empaque, Integer estado) {

        IdEmpaque = idEmpaque;
        Empaque = empaque;
        Estado  = estado;

    }

    private Integer IdEmpaque;
    private String Empaque;
    private Integer Estado;

    public String GetEmpaque() {
        return this.Empaque;
    }

    public Integer GetEstado() {
        return this.Estado;
    }

    public Integer GetIdEmpaque() {
        return this.IdEmpaque;
    }

}
