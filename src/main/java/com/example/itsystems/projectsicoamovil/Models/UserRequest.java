/*
 * Bundles Usuario, Pass, NumeroSerie and VersionApp into one object set once by the constructor;
 * it has no getters, and @Keep preserves its field names.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class UserRequest {
    private String Usuario;
    private String Pass;
    private String NumeroSerie;
    private Integer VersionApp;

    public UserRequest(String usuario, String pass, String numeroSerie, Integer versionApp) {
        Usuario = usuario;
        Pass = pass;
        NumeroSerie = numeroSerie;
        VersionApp = versionApp;
    }
}
