package com.mimemex.stone2.PO;

/**
 * A contact of a project; the person is held in member.
 */
public class ProjectContactPO {
    private Member member;

    public Member getMember() {
        return member;
    }

    /**
     * The setter is named setMemberPO while the getter is getMember, so bean tools that pair
     * accessors by name do not treat "member" as one writable property.
     */
    public void setMemberPO(Member member) {
        this.member = member;
    }
}
