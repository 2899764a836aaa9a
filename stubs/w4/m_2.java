// Stands in for a Facebook SDK internal class (a gatekeeper fetch callback).
package w4;

public class m_2 {
    public interface a_2 {
        void a();
    }
}
