package com.alneza.time.model;

/**
 * Posted with fresh figures, so the life and remain screens show them.
 */
public class RefreshMyLife {

    private final LifeModel model;

    public RefreshMyLife(LifeModel model) {
        this.model = model;
    }

    public LifeModel getModel() {
        return model;
    }
}
