/*
 * Holds a stock entry's id, quantity, active flag and date range, all fixed by the constructor.
 */
package com.example.itsystems.projectsicoamovil.Models;

import java.util.Date;

public class StockEntry {
    private Integer quantity;
    private Integer id;
    private Boolean active;

    public StockEntry(Integer id, Boolean active, Integer quantity, Date startDate, Date endDate){
        this.quantity = quantity;
        this.id = id;
        this.active = active;
        this.startDate = startDate;
        this.endDate = endDate;
        
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean isDepleted(){

        try{
            // Quantity 0 with active false gives true, quantity 0 with active true gives false,
            // and quantity 5 gives false without reading active. A null quantity, or a null active
            // when quantity is 0, throws NullPointerException when unboxed, and the catch below
            // does not handle it.
            return  this.getQuantity()==0 && !this.getActive();
        }
        catch (DataAccessException ex){
            // A DataAccessException yields null rather than false, so callers face three outcomes.
            return null;
        }
    }

    private Date endDate;
    private Date startDate;

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getId() {
        return id;
    }
}
