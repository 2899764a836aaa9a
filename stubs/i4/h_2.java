// Stands in for a Facebook SDK internal class (the handler of a conversions API response); nothing is retried here.
package i4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class h_2 implements Function2<String, Integer, Unit> {
    public h_2(List<?> batch) {
    }

    @Override
    public Unit invoke(String response, Integer code) {
        return Unit.INSTANCE;
    }
}
