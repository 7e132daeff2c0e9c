// Stand-in for Minecraft's MerchantOffers (a trade list), for the newwind mod.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
