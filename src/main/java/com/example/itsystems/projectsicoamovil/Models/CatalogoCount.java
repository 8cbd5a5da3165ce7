/*
 * Holds one integer count per catalog kind, read through plain getters. The class has no
 * constructor or setters, so each package-private field stays 0 unless code in the same package or
 * reflection assigns it.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class CatalogoCount {

    public int getArchivosCookies() { return ArchivosCookies; }

    public int getCatEvidencias() { return CatEvidencias; }

    public int getConfigReco() { return ConfigReco; }

    public int getCosechadoras() { return Cosechadoras; }

    public int getEmpaques() { return Empaques; }

    public int getHuertasDFP() { return HuertasDFP; }

    public int getHuertos() { return Huertos; }

    public int getInspectores() {
        return Inspectores;
    }

    public int getMunicipios() {
        return Municipios;
    }

    public int getMunicipiosDFP() {
        return MunicipiosDFP;
    }

    public int getSettings() {
        return Settings;
    }

    public int getSolicitudesDFP() { return SolicitudesDFP; }

    public int getTipoFruta() { return TipoFruta; }

    /**
     * The fields sit below the getters and have no access modifier, so any class in the Models
     * package can write them directly.
     */
    int Inspectores;
    int Municipios;
    int MunicipiosDFP;
    int Cosechadoras;
    int TipoFruta;
    int Empaques;
    int ConfigReco;
    int Huertos;
    int HuertasDFP;
    int CatEvidencias;
    int ArchivosCookies;
    int Settings;
    int SolicitudesDFP;
}
