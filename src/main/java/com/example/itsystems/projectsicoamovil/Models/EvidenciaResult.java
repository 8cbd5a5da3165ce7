/*
 * Read-only pair of a sync date and an evidence control id. It has no constructor or setters, so
 * both stay null unless reflection assigns them.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class EvidenciaResult {

    private Date FechaSync;

    private Integer IdCtrlEvidencia;

    /**
     * @return Date
     */
    public Date getFechaSync() {
        return FechaSync;
    }

    /**
     *@return Integer
     */
    public Integer getIdCtrlEvidencia() {
        return IdCtrlEvidencia;
    }

}
