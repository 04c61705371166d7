/*
 * Robolectric tests of the recommended-markets flow. openRecommend goes from MainActivity's home
 * list to RecommendActivity and scrolls to the end of the first page so that load-more brings a
 * 21st market, and clickMarket taps a row by position. One test checks a market's detail fields
 * and the product page URL its register button starts. The other shows that a logged-out tap opens
 * LoginActivity instead.
 */
package com.fennoria.bianld.places;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fennoria.bianld.AppTestCase;
import com.fennoria.bianld.R;
import com.fennoria.bianld.index.view.activity.LoginActivity;
import com.fennoria.bianld.index.view.activity.MainActivity;
import com.fennoria.bianld.index.view.activity.MarketDetailActivity;
import com.fennoria.bianld.index.view.activity.RecommendActivity;

import org.junit.Test;

/** Jobs 10 and 11: recommended markets from the home tab, a market's detail, its product page. */
public class MarketsTest extends AppTestCase {

    /** Home tab → apply on a market → the recommended list (refresh, then load-more to the 21st market). */
    private static RecommendActivity openRecommend() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.rv_index_goods);
        // The wait ends once any tv_apply view exists in the home list; the tap below uses the
        // first one found.
        waitFor("the home market list", () -> home.findViewById(R.id.tv_apply) != null);
        home.findViewById(R.id.tv_apply).performClick();
        RecommendActivity rec = follow(RecommendActivity.class);
        RecyclerView rv = rec.findViewById(R.id.rv_recommend);
        // The adapter is checked for null first, so polling before the list is bound does not
        // throw.
        waitFor("the first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        // Scrolling to the last row of the 20-item first page triggers the next load.
        rv.scrollToPosition(19);
        // The second page adds a single market, bringing the count to 21.
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 21);
        return rec;
    }

    private static void clickMarket(RecommendActivity rec, int position) {
        RecyclerView rv = rec.findViewById(R.id.rv_recommend);
        // Scrolling and idling before the lookup ensure the row's view holder exists even for an
        // offscreen position such as 20.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void recommendedMarketOpensDetailAndProductPage() throws Exception {
        // Logged in, the tap opens the market detail instead of the login screen.
        loginAs(newMobile());
        RecommendActivity rec = openRecommend();
        clickMarket(rec, 1);
        MarketDetailActivity detail = follow(MarketDetailActivity.class);
        TextView money = detail.findViewById(R.id.tv_money);
        waitFor("the detail", () -> money.length() > 0);
        assertEquals("安心借", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1000-20000", money.getText().toString());
        assertEquals("借款期限：150天  |  日利率：0.02%", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        click(detail, R.id.tv_register);
        // The tapped row at position 1 leads to id 2 in the page URL, which is built on the test
        // server's base URL.
        assertEquals(server.baseUrl() + "market.html?id=2", nextStarted().getStringExtra("intent_h5_url"));
    }

    @Test
    public void loggedOutMarketTapOpensLogin() throws Exception {
        // Position 20 is the market brought in by the second page; with no login, tapping it leads
        // to LoginActivity.
        clickMarket(openRecommend(), 20);
        follow(LoginActivity.class);
    }
}
