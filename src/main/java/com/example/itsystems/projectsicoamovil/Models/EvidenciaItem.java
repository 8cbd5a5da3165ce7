/*
 * Describes one evidence slot: an id, a title, a description, three obligation flags and an
 * optional image. The image is identified by a file name and an image id, both changeable through
 * setters. The path to the file is not stored; getImagenPath builds it from the current ImagenName
 * and a Context on each call.
 */
package com.example.itsystems.projectsicoamovil.Models;

import android.content.Context;

import androidx.annotation.Keep;

import strings.StringDecoder;
import app.util.MediaStorage;

@Keep
public class EvidenciaItem {

    private Integer Id;

    private String Titulo;
    private String Descripcion;
    private String ImagenName;
    private Integer IdImagen;
    private Boolean IsObligatorio;
    private Boolean IsObligatorioCopias;
    private Boolean IsObligatorioOtraVez;


    private String ImagenPath;

    /**
     * The id arrives as a primitive int and is boxed into Integer, so it can never start out null.
     * The other values, including the three Boolean flags, may be null.
     */
    public EvidenciaItem(int id, String titulo, String descripcion, String imagenName, Integer idImagen,
                         Boolean isObligatorio, Boolean isObligatorioCopias, Boolean isObligatorioOtraVez) {
        Id = id;
        Titulo = titulo;
        Descripcion = descripcion;
        ImagenName = imagenName;
        IsObligatorio = isObligatorio;
        IsObligatorioCopias = isObligatorioCopias;
        IsObligatorioOtraVez = isObligatorioOtraVez;
        IdImagen = idImagen;
    }

    public Integer getIdImagen() {
        return IdImagen;
    }

    /**
     * Replaces the image id with no validation. Null is stored as given.
     */
    public void setIdImagen(Integer inIdImagen) {
        try {
            IdImagen =  inIdImagen;
        } catch (ConcurrencyException cEx) {

        }
    }

    public String getImagenName() {
        return ImagenName;
    }

    /**
     * Changing the name changes what getImagenPath returns on its next call, because the path is
     * computed from this field each time.
     */
    public void setImagenName(String inImagenName) {
        try {
            ImagenName = inImagenName;
        } catch (ConcurrencyException cEx) {
        }
    }

    /**
     * Returns null whenever ImagenName is null. Otherwise the result is the external directory
     * returned by MediaStorage.getExternalPath for a folder name produced by StringDecoder, with
     * ImagenName appended.
     */
    public String getImagenPath(Context inContext) {
        String path = null;
        if (ImagenName != null) {
            int seed = StringDecoder.seed();
            // The directory and the file name are joined by plain String concatenation, so any
            // separator between them has to come from getExternalPath's result or from ImagenName
            // itself.
            path = MediaStorage.getExternalPath(inContext, StringDecoder.decode(1829, seed * 3 % seed == 0 ? "@PN" : StringDecoder.decode(1, "\ud83c\udf39"))) + ImagenName;
        }
        return path;
    }

    public Integer getId() {
        return Id;
    }

    public String getTitulo() {
        return Titulo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    /**
     * The returned flags are boxed Booleans and may be null, so an if statement that unboxes one
     * directly can throw a NullPointerException.
     */
    public Boolean getObligatorio() {
        return IsObligatorio;
    }

    public Boolean getObligatorioCopias() {
        return IsObligatorioCopias;
    }

    public Boolean getIsObligatorioOtraVez() {
        return IsObligatorioOtraVez;
    }

}
