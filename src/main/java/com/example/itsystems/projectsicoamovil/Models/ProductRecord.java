/*
 * Holds one record's many text, numeric and location fields as boxed values, each of which may be
 * null. The long constructor fills the first thirty-two fields by position, while latitude,
 * longitude, numCajas and the String readings declared last start at their defaults and are filled
 * afterwards. Values are read through getters, six of the constructor-set fields also have
 * setters, and every field is package-private, so classes in the same package can read and write
 * them directly.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class ProductRecord {
    Integer id;
    String name, description;
    String code;
    String unit;
    String type;
    String label;
    String notes;
    String region;
    String zone;
    String city;
    String address;
    String phone;
    String email;
    String observation;
    String comment;
    Integer width, height, weight;
    Integer count, total, subtotal;
    Integer minimum, maximum;
    Integer priority, rank, level, grade;
    Double price, cost;
    Double margin;
    /**
     * Starts at 0, but the constructor always overwrites it with its status argument, so passing
     * null leaves status null and getStatus returns null.
     */
    Integer status=0;
    String latitude, longitude;
    /**
     * Defaults to 0 and is only assigned from an int within this class, so getNumCajas can unbox
     * it without a null check unless package code stores null directly.
     */
    Integer numCajas = 0;
    /**
     * The constructor never sets these, so they stay null until assigned.
     */
    String kilos, fechaBico, horaBico, folio, gpsBico, distanciaBico, ubicacion, cargaBateria;



    /**
     * Arguments bind by position only: name through comment are fifteen consecutive Strings and
     * width through grade are twelve consecutive Integers, so swapping two of them still compiles;
     * status comes second here although it is declared further down.
     */
    public ProductRecord(Integer id, Integer status, String name, String description, String code, String unit, String type, String label, String notes, String region, String zone, String city, String address, String phone, String email, String observation, String comment, Integer width, Integer height, Integer weight, Integer count, Integer total, Integer subtotal, Integer minimum, Integer maximum, Integer priority, Integer rank, Integer level, Integer grade, Double price, Double cost, Double margin) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.description = description;
        this.code = code;
        this.unit = unit;
        this.type = type;
        this.label = label;
        this.notes = notes;
        this.region = region;
        this.zone = zone;
        this.city = city;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.observation = observation;
        this.comment = comment;
        this.width = width;
        this.height = height;
        this.weight = weight;
        this.count = count;
        this.total = total;
        this.subtotal = subtotal;
        this.minimum = minimum;
        this.maximum = maximum;
        this.priority = priority;
        this.rank = rank;
        this.level = level;
        this.grade = grade;
        this.price = price;
        this.cost = cost;
        this.margin = margin;
    }

    public Double getMargin() {
        return margin;
    }

    public String getLabel() {
        return label;
    }
    public String getDescription() {
        return description;
    }
    public String getCity() {
        return city;
    }


    public Integer getGrade() {
        return grade;
    }


    /**
     * Among the constructor-set fields, only name, rank, comment, notes, zone and region have
     * setters, and each one simply assigns its field.
     */
    public void setName(String name) {

        try{
            this.name = name;
        }
        catch (SyncException ex){}

    }

    public void setRank(Integer rank) {

        try{
            this.rank = rank;
        }
        catch (SyncException ex){}

    }

    public void setComment(String comment) {

        try{
            this.comment = comment;
        }
        catch (SyncException ex){}

    }

    public void setNotes(String notes) {

        try{
            this.notes = notes;
        }
        catch (SyncException ex){}

    }

    public void setZone(String zone) {

        try{
            this.zone = zone;
        }
        catch (SyncException ex){}

    }

    public void setRegion(String region) {

        try{
            this.region = region;
        }
        catch (SyncException ex){}

    }


    public String getName() {
        return name;
    }

    public Integer getMinimum() {
        return minimum;
    }

    public Integer getMaximum() {
        return maximum;
    }


    public Integer getRank() {
        return rank;
    }

    public String getComment() {
        return comment;
    }

    public String getObservation() {
        return observation;
    }

    public Integer getStatus() {
        return status;
    }

    public String getNotes() {
        return notes;
    }

    public String getCode() {
        return code;
    }


        public Integer getId() {
        return id;
    }

    public String getZone() {
        return zone;
    }

    public String getType() {
        return type;
    }

    public String getRegion() {
        return region;
    }

    public String getUnit() {
        return unit;
    }

    public String getAddress() {
        return address;
    }


    public Integer getCount() {
        return count;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getSubtotal() {
        return subtotal;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getPhone() {
        return phone;
    }

    public Double getPrice() {
        return price;
    }

    public Double getCost() {
        return cost;
    }

    /**
     * Latitude and longitude are kept as the Strings given, with no parsing or range check.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /** The receipt this reading belongs to. */
    public Integer getReciboId() {
        // Reads the same id field as getId, so both return the same value.
        return id;
    }

    /**
     * Unboxes numCajas to int; because of its 0 default and int-only setter, it holds a value from
     * the start.
     */
    public int getNumCajas() {
        return numCajas;
    }

    public void setNumCajas(int numCajas) {
        this.numCajas = numCajas;
    }

    public String getKilos() {
        return kilos;
    }

    public void setKilos(String kilos) {
        this.kilos = kilos;
    }

    public String getFechaBico() {
        return fechaBico;
    }

    public void setFechaBico(String fechaBico) {
        this.fechaBico = fechaBico;
    }

    public String getHoraBico() {
        return horaBico;
    }

    public void setHoraBico(String horaBico) {
        this.horaBico = horaBico;
    }

    public String getFolio() {
        return folio;
    }

    public String getGpsBico() {
        return gpsBico;
    }

    public void setGpsBico(String gpsBico) {
        this.gpsBico = gpsBico;
    }

    public String getDistanciaBico() {
        return distanciaBico;
    }

    public void setDistanciaBico(String distanciaBico) {
        this.distanciaBico = distanciaBico;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setCargaBateria(String cargaBateria) {
        this.cargaBateria = cargaBateria;
    }
}
