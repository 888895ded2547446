package com.mimemex.stone2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mimemex.stone2.AccountTest;
import com.mimemex.stone2.Screens;
import com.mimemex.stone2.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The public calls no screen makes: SMS code, public IP, the JDBC helper. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void phoneCodeReturnsTheCodeTheGatewaySentAndRecordsIt() throws Exception {
        String code = new Sendsms().PhoneCode("+8613800000000");
        // The code itself is passed as the failure message, so a value that is not six digits
        // shows up in the report.
        assertTrue(code, code.matches("\\d{6}"));
        assertEquals(code, StandIn.server.lastCode("+8613800000000"));
        // the number as typed, and one new messageID shared by the record and its text
        String records = "SELECT CONCAT((SELECT COUNT(*) FROM ShortMessage WHERE mobile = '+8613800000000' AND status = 2),"
                + " ',', (SELECT COUNT(*) FROM Message m JOIN ShortMessage s ON s.messageID = m.messageID WHERE m.messageTitle LIKE '%" + code + "%'),"
                + " ',', (SELECT COUNT(*) FROM Message WHERE messageID = (SELECT MAX(messageID) FROM ShortMessage)))";
        // The query joins three counts with commas. "1,1,1" means: one record with status 2 for
        // the number, one message whose title holds the code and is linked to a record, and a
        // message for the newest record's messageID. The loop waits up to 100 × 50 ms for all
        // three.
        for (int i = 0; i < 100 && !"1,1,1".equals(AccountTest.value(records)); i++) {
            Screens.run(50);
        }
        assertEquals("1,1,1", AccountTest.value(records));
        // An empty number makes PhoneCode return the string "false" rather than a code.
        assertEquals("false", new Sendsms().PhoneCode(""));
    }

    @Test
    public void publicIpAddressReachesTheListenerOrItsFailure() throws Exception {
        // Slot 0 receives the success value and slot 1 the failure text. An array is used because
        // the anonymous listener can change an array's contents but cannot reassign a local
        // variable.
        final String[] got = new String[2];
        PublicIPAddressUtil.IPFetchListener listener = new PublicIPAddressUtil.IPFetchListener() {
            @Override
            public void onIPFetchSuccess(String publicIPAddress) {
                got[0] = publicIPAddress;
            }

            @Override
            public void onIPFetchFailure(String errorMessage) {
                got[1] = errorMessage;
            }
        };
        PublicIPAddressUtil.fetchPublicIPAddress(listener);
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Screens.run(50);
        }
        assertEquals("127.0.0.1", got[0]);
        // Pointing IP_URL at a path the server does not serve makes the lookup fail, which must
        // reach onIPFetchFailure.
        PublicIPAddressUtil.IP_URL = GlobalVars.ConnectionUrl + "no-such-lookup";
        PublicIPAddressUtil.fetchPublicIPAddress(listener);
        for (int i = 0; i < 100 && got[1] == null; i++) {
            Screens.run(50);
        }
        assertEquals("Failed to fetch public IP address", got[1]);
    }

    @Test
    public void contentSqlSelectsTheValueAndWrites() throws Exception {
        ContentSQL sql = new ContentSQL();
        String tel = "select tel from [shbx].[dbo].[Department] where deptID = 1";
        // a select leaves no session open on the database
        String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
        // The session count is taken before the selects, so it can be compared with the count
        // after them.
        Object before = AccountTest.value(sessions);
        for (int i = 0; i < 5; i++) {
            assertEquals("021-60000000", sql.SQL_select(tel));
        }
        // Sessions closed by the selects get up to 40 × 50 ms to disappear before the comparison.
        for (int i = 0; i < 40 && !before.equals(AccountTest.value(sessions)); i++) {
            Screens.run(50);
        }
        assertEquals(before, AccountTest.value(sessions));
        // each write is done when InUpDe returns, and says whether it was
        assertTrue(sql.InUpDe("UPDATE [shbx].[dbo].[Department] set tel = ? WHERE deptID = 1", "021-69999999"));
        assertEquals("021-69999999", sql.SQL_select(tel));
        for (int i = 0; i < 200; i++) { // one instance, calls in a row: each keeps its own connection
            sql.InUpDe("INSERT INTO [shbx].[dbo].[Message] (messageID, messageTitle, createDate) VALUES (" + (90000 + i) + ", 'w', getDate())");
        }
        // All 200 inserts, with ids 90000 to 90199, must be in the table once the loop ends.
        assertEquals("200", sql.SQL_select("select count(*) from [shbx].[dbo].[Message] where messageID >= 90000"));
        // Departments is not a table, so the update fails and InUpDe reports false instead of
        // throwing.
        assertFalse(sql.InUpDe("UPDATE [shbx].[dbo].[Departments] set tel = '021-69999999' WHERE deptID = 1"));
    }
}
