// Stands in for datatransport CCT's log response value as the shrinker left it: the wait before the next request.
package m5;

public final class m_2 extends s_2 {
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
