/*
 * Maps message classes to the encoders that serialize them. When configure runs, it hands the
 * callback one pair per line, a class literal and the static encoder held in that encoder type's
 * field, so the whole table is registered in a single pass. The pairs are given in a fixed order
 * with no branching, so every call produces the same set of registrations.
 */
package app.transport;

public final class ProtoRegistrar implements oa.a_2 {
    /**
     * The class has no instance fields, so this one shared registrar can be passed to any number
     * of callers without synchronization.
     */
    public static final oa.a_2 INSTANCE = new ProtoRegistrar();

    @Override // oa.a_2
    public final void configure(oa.b_2 callback) {
        // Each call pairs a class literal with the encoder for it. Adding a message type means
        // adding one line here that gives its class and its encoder.
        callback.a(d5_2.class, w1_2.a);
        callback.a(n6_2.class, n3_2.a);
        callback.a(e5_2.class, ProtoMessage10.a);
        callback.a(h5_2.class, z1_2.a);
        callback.a(f5_2.class, ProtoMessage1.a);
        callback.a(g5_2.class, a2_2.a);
        callback.a(p4_2.class, f1_2.a);
        callback.a(o4_2.class, e1_2.a);
        callback.a(w4_2.class, p1_2.a);
        callback.a(l6_2.class, h3_2.a);
        callback.a(n4_2.class, d1_2.a);
        callback.a(m4_2.class, AvatarView.a);
        callback.a(n5_2.class, j2_2.a);
        callback.a(g7_2.class, l1_2.a);
        callback.a(u4_2.class, n1_2.a);
        callback.a(t4_2.class, k1_2.a);
        callback.a(o5_2.class, k2_2.a);
        callback.a(i6_2.class, d3_2.a);
        callback.a(j6_2.class, f3_2.a);
        callback.a(l5_2.class, h2_2.a);
        callback.a(f7_2.class, m0_2.a);
        callback.a(m5_2.class, ProtoEncoderRegistry.a);
        callback.a(p5_2.class, l2_2.a);
        callback.a(s5_2.class, MessageBuilder.a);
        callback.a(r5_2.class, n2_2.a);
        callback.a(q5_2.class, m2_2.a);
        callback.a(x5_2.class, t2_2.a);
        callback.a(y5_2.class, u2_2.a);
        callback.a(a6_2.class, w2_2.a);
        callback.a(z5_2.class, v2_2.a);
        callback.a(k5_2.class, g2_2.a);
        callback.a(b6_2.class, x2_2.a);
        callback.a(c6_2.class, y2_2.a);
        callback.a(e6_2.class, z2_2.a);
        callback.a(f6_2.class, a3_2.a);
        callback.a(h6_2.class, b3_2.a);
        callback.a(g6_2.class, c3_2.a);
        callback.a(w5_2.class, p2_2.a);
        callback.a(a5_2.class, u1_2.a);
        callback.a(u5_2.class, r2_2.a);
        callback.a(t5_2.class, q2_2.a);
        callback.a(v5_2.class, s2_2.a);
        callback.a(k6_2.class, g3_2.a);
        callback.a(r6_2.class, r3_2.a);
        callback.a(b4_2.class, FavoriteRightsBinding.a);
        callback.a(z3_2.class, p0_2.a);
        callback.a(y3_2.class, FavoriteTagBinding.a);
        callback.a(a4_2.class, q0_2.a);
        callback.a(d4_2.class, t0_2.a);
        callback.a(c4_2.class, s0_2.a);
        callback.a(e4_2.class, u0_2.a);
        callback.a(f4_2.class, v0_2.a);
        callback.a(g4_2.class, w0_2.a);
        callback.a(h4_2.class, x0_2.a);
        callback.a(i4_2.class, LayoutGoodsItemMinBinding.a);
        callback.a(k_2.class, CancellableDialog.a);
        callback.a(m_2.class, FavoriteGuideBinding.a);
        callback.a(l_2.class, j0_2.a);
        callback.a(y4_2.class, NameView.a);
        callback.a(q4_2.class, g1_2.a);
        callback.a(qy.class, p_2.a);
        callback.a(py.class, q_2.a);
        callback.a(r4_2.class, HeaderBinding.a);
        callback.a(sy.class, r_2.a);
        callback.a(ry.class, AppRuntime.a);
        // This is the one pair whose encoder is reached through an INSTANCE field rather than a
        // field named a. ProtoAnnotationEncoder casts the objects it gets to wy, so it must stay
        // paired with wy.class.
        callback.a(wy.class, ProtoAnnotationEncoder.INSTANCE);
        callback.a(vy.class, w_2.a);
        callback.a(uy.class, t_2.a);
        callback.a(ty.class, HeaderBinding2.a);
        callback.a(b_2.class, x_2.a);
        callback.a(xy.class, TagSelectionHost.a);
        callback.a(d_2.class, CategoryViewHolder.a);
        callback.a(c_2.class, LikeButtonBinding.a);
        callback.a(j_2.class, g0_2.a);
        callback.a(i_2.class, HashMultimapFactory.a);
        callback.a(f_2.class, VideoFeedHolder.a);
        callback.a(e_2.class, d0_2.a);
        callback.a(h_2.class, e0_2.a);
        callback.a(g_2.class, f0_2.a);
        callback.a(a7_2.class, k3_2.a);
        callback.a(s6_2.class, h1_2.a);
        callback.a(w6_2.class, f2_2.a);
        callback.a(v6_2.class, e2_2.a);
        callback.a(t6_2.class, StatsBinding.a);
        callback.a(y6_2.class, j3_2.a);
        callback.a(x6_2.class, i3_2.a);
        callback.a(b7_2.class, l3_2.a);
        callback.a(u6_2.class, ProgressBinding.a);
        callback.a(e7_2.class, t3_2.a);
        callback.a(d7_2.class, u3_2.a);
        callback.a(c7_2.class, s3_2.a);
        callback.a(m6_2.class, m3_2.a);
        callback.a(x4_2.class, r1_2.a);
        callback.a(b5_2.class, v1_2.a);
        callback.a(x3_2.class, n0_2.a);
        callback.a(v4_2.class, FooterBinding.a);
        callback.a(z4_2.class, BaseMessage.a);
        callback.a(s4_2.class, j1_2.a);
        callback.a(j5_2.class, c2_2.a);
        callback.a(i5_2.class, b2_2.a);
        callback.a(oy.class, n_2.a);
        callback.a(o6_2.class, o3_2.a);
        callback.a(q6_2.class, q3_2.a);
        callback.a(p6_2.class, p3_2.a);
        callback.a(w3_2.class, VideoPageHolder.a);
        callback.a(l4_2.class, b1_2.a);
        callback.a(k4_2.class, LayoutGuideCategoryBinding.a);
        callback.a(j4_2.class, z0_2.a);
    }
}
