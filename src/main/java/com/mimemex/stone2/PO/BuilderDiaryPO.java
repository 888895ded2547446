/*
 * Holds one diary entry with its title, text, weather, dates and photo list. There are only
 * getters and no constructor arguments, so the private fields can only be filled by reflection,
 * for example by a JSON parser.
 */
package com.mimemex.stone2.PO;

import java.util.List;

/**
 * One construction diary entry with its photos.
 */
public class BuilderDiaryPO {
    /**
     * A primitive long, so it reads 0 when the value was never filled.
     */
    private long diaryID;
    private String diaryTitle;
    private String diaryContent;
    private String createDate;
    private String weather;
    private String diaryDate;
    /**
     * Nothing initialises this list, so it is null when the source has no photos field. Callers
     * should check before iterating.
     */
    private List<BuilderDiaryPhotoPO> photos;

    public long getDiaryID() {
        return diaryID;
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }

    public String getDiaryContent() {
        return diaryContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getWeather() {
        return weather;
    }

    public String getDiaryDate() {
        return diaryDate;
    }

    public List<BuilderDiaryPhotoPO> getPhotos() {
        return photos;
    }
}
