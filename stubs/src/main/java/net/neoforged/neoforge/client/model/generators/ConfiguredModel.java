// Stand-in for NeoForge's ConfiguredModel (model of a state variant), for the newwind mod.
package net.neoforged.neoforge.client.model.generators;

public record ConfiguredModel(ModelFile model) {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private ModelFile model;

        public Builder modelFile(ModelFile model) { this.model = model; return this; }
        public ConfiguredModel[] build() { return new ConfiguredModel[] {new ConfiguredModel(model)}; }
    }
}
