package bundles;

import p5.b1_2;
import p5.y0_2;
import p5.z0_2;

public final class DispatchAction implements g7.p_2.a_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(Object obj) {
        switch (this.kind) {
            case 1: {
                z0_2 state = (z0_2) this.first;
                d7.m_2 selection = (d7.m_2) this.second;
                b1_2.d_2 listener = (b1_2.d_2) obj;
                int ignored = p5.c0_2.m0;
                listener.X(state.h, selection);
                break;
            }
            default: {
                q5.b_2.a_2 target = (q5.b_2.a_2) this.first;
                y0_2 value = (y0_2) this.second;
                ((q5.b_2) obj).m0(target, value);
                break;
            }
        }
    }
}
