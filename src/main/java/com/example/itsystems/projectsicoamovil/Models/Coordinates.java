/*
 * Holds one latitude and longitude pair as boxed Doubles, set once by the constructor and read
 * through getters; either value may be null.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class Coordinates
{
    Double latitude, longitude;

    public Coordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
