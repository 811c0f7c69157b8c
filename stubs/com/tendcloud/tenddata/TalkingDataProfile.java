// Stand-in for the TalkingData analytics user profile.
package com.tendcloud.tenddata;

public class TalkingDataProfile {
    private String name;

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setName(String name) {
        this.name = name;
    }
}
