package ca.alderex.equitracker.entities.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A vet's visit to a horse, identified within the horse by its date.
 */
public class VetVisit implements Serializable {

    private Date date;
    private String purpose;
    private String note;
    private String vet;

    public VetVisit(Date date, String purpose, String note, String vet) {
        this.date = date;
        this.purpose = purpose;
        this.note = note;
        this.vet = vet;
    }

    public Date getDate() {
        return date;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getVet() {
        return vet;
    }

    public void setVet(String vet) {
        this.vet = vet;
    }

    @Override
    public String toString() {
        return "VetVisit{date=" + date + ", purpose=" + purpose + ", note=" + note + ", vet=" + vet + "}";
    }
}
