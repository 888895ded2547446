package com.mimemex.stone2.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpURLTest {

    @Test
    public void getErrorReadsTheMostSpecificMessage() {
        assertEquals("用户名或密码错误", HttpURL.getError("{\"Message\":\"用户名或密码错误\"}"));
        assertEquals("boom", HttpURL.getError("{\"Message\":\"An error has occurred.\",\"ExceptionMessage\":\"boom\"}"));
        assertEquals("x,yz", HttpURL.getError("{\"Message\":\"m\",\"ModelState\":{\"a\":[\"x\",\"y\"],\"b\":[\"z\"]}}"));
    }

    @Test
    public void getErrorKeepsAReplyThatIsNoJson() {
        assertEquals("<html>502</html>", HttpURL.getError("<html>502</html>"));
    }
}
