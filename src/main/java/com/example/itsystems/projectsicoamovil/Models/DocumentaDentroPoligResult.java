/*
 * Holds the three DentroPolig levels together: headers, their municipio rows and their huerta
 * rows, each as a separate flat list. There is no constructor, so every list is null until its
 * setter runs or a reflective mapper fills it. The rows are joined by ids, not by nesting.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DocumentaDentroPoligResult {

    /**
     * Header rows. DentroPoligMunicipiosList and DentroPoligHuertosList link to them through
     * IdCtrlNoDocumentaDentroPolig.
     */
    private List<DentroPolig> DentroPoligList;

    private List<DentroPoligMunicipios> DentroPoligMunicipiosList;

    private List<DentroPoligHuertos> DentroPoligHuertosList;

    /**
     * @return List<DentroPoligHuertos>
     */
    public List<DentroPoligHuertos> getDentroPoligHuertosList() {
        return DentroPoligHuertosList;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list are
     * visible here. Passing null clears the field.
     */
    public void setDentroPoligHuertosList(List<DentroPoligHuertos> inDentroPoligHuertosList) {
        try {
            this.DentroPoligHuertosList = inDentroPoligHuertosList;
        } catch (ValidationException vEx) {
        }
    }

    /**
     * @return List<DentroPolig>
     */
    public List<DentroPolig> getDentroPoligList() {
        return DentroPoligList;
    }

    /**
     * Same reference semantics as the other setters: the list is shared, not copied.
     */
    public void setDentroPoligList(List<DentroPolig> inDentroPoligList) {
        try {
            this.DentroPoligList = inDentroPoligList;
        } catch (ValidationException vEx) {
        }
    }

    /**
     * @return List<DentroPoligMunicipios>
     */
    public List<DentroPoligMunicipios> getDentroPoligMunicipiosList() {
        return DentroPoligMunicipiosList;
    }

    /**
     * Keeps the given municipio list reference as is. Null is accepted.
     */
    public void setDentroPoligMunicipiosList(List<DentroPoligMunicipios> inDentroPoligMunicipiosList) {
        try {
            this.DentroPoligMunicipiosList = inDentroPoligMunicipiosList;
        } catch (ValidationException vEx) {
        }
    }


}
