/*
 * Declares a closed family of splash screens, with one empty subclass for each selectable custom
 * app icon, and each subclass reuses SplashActivity's startup behavior unchanged. No subclass
 * overrides anything, so every entry runs the same startup flow and differs from the others only
 * in its class, and so in its component name. The sealed parent cannot be instantiated itself, and
 * it keeps every direct subclass inside this package and module, which lets the compiler check a
 * `when` over it for exhaustiveness. The companion holds one shared constant and no other state.
 */
package com.linecorp.line.settings.customappicon

import jp.quatenex.line.androie.activity.SplashActivity

/**
 * # custom appicon路由
 * 每个子类对应一个可选的自定义应用图标。
 */
internal sealed class CustomAppIconSplashActivity : SplashActivity() {

    /**
     * Each subclass is a nested class, not an inner one, so it holds no hidden reference to an
     * outer instance and keeps the implicit no-argument constructor that the Android framework
     * needs to create an Activity by reflection. On the JVM its binary name is
     * CustomAppIconSplashActivity$Basic1SplashActivity, so renaming or moving a subclass changes
     * the name that every reference to it must match.
     */
    class Basic1SplashActivity : CustomAppIconSplashActivity()

    // design
    class Design1SplashActivity : CustomAppIconSplashActivity()

    /**
     * Like every entry here, this class adds no members. A change meant for all icons belongs in
     * SplashActivity, while behavior for a single icon would need an override placed in that one
     * subclass.
     */
    class Design2SplashActivity : CustomAppIconSplashActivity()

    class Design3SplashActivity : CustomAppIconSplashActivity()

    /**
     * Adding an icon takes a one-line declaration of the same shape. Because the parent is sealed,
     * every `when` over it that must be exhaustive stops compiling until the new case is handled,
     * which shows each place that needs updating.
     */
    class DesignAutumn1SplashActivity : CustomAppIconSplashActivity()

    class DesignKitty1SplashActivity : CustomAppIconSplashActivity()

    class Design4SplashActivity : CustomAppIconSplashActivity()

    class DesignSummer1SplashActivity : CustomAppIconSplashActivity()

    class DesignPuppy1SplashActivity : CustomAppIconSplashActivity()

    class Design5SplashActivity : CustomAppIconSplashActivity()

    class Design6SplashActivity : CustomAppIconSplashActivity()

    class DesignGreenBubbleSplashActivity : CustomAppIconSplashActivity()

    class DesignPinkNeonSplashActivity : CustomAppIconSplashActivity()

    class DesignBlackPearlSplashActivity : CustomAppIconSplashActivity()

    class DesignPurpleGlitterSplashActivity : CustomAppIconSplashActivity()

    class DesignPlayBallSplashActivity : CustomAppIconSplashActivity()

    class DesignLuckyDaySplashActivity : CustomAppIconSplashActivity()

    class DesignSimpleCherrySplashActivity : CustomAppIconSplashActivity()

    class DesignSimpleBananaSplashActivity : CustomAppIconSplashActivity()

    class DesignMoneyLuckSplashActivity : CustomAppIconSplashActivity()

    class DesignGlassBloomSplashActivity : CustomAppIconSplashActivity()

    class DesignUniverseSplashActivity : CustomAppIconSplashActivity()

    class DesignCherryBlossomSplashActivity : CustomAppIconSplashActivity()

    class DesignBonbonSplashActivity : CustomAppIconSplashActivity()

    class DesignAquaGreenSplashActivity : CustomAppIconSplashActivity()

    class DesignDeepBlueSplashActivity : CustomAppIconSplashActivity()

    class DesignCoralOrangeSplashActivity : CustomAppIconSplashActivity()

    class DesignCoolMintSplashActivity : CustomAppIconSplashActivity()

    class DesignBotanicPinkSplashActivity : CustomAppIconSplashActivity()

    class DesignNewYearSplashActivity : CustomAppIconSplashActivity()

    class DesignSakuraSplashActivity : CustomAppIconSplashActivity()

    class DesignManekiNekoSplashActivity : CustomAppIconSplashActivity()

    class DesignDogDoodleSplashActivity : CustomAppIconSplashActivity()

    class DesignLeatherSplashActivity : CustomAppIconSplashActivity()

    class DesignLeather2SplashActivity : CustomAppIconSplashActivity()

    class DesignLeobrownSplashActivity : CustomAppIconSplashActivity()

    class DesignLeoheartSplashActivity : CustomAppIconSplashActivity()

    class DesignLeopardSplashActivity : CustomAppIconSplashActivity()

    class DesignLeowhiteSplashActivity : CustomAppIconSplashActivity()

    class DesignNeon2SplashActivity : CustomAppIconSplashActivity()

    class DesignPinkheartSplashActivity : CustomAppIconSplashActivity()

    //promotion
    class PromotionCherryBlossomSplashActivity : CustomAppIconSplashActivity()

    /**
     * The grouping comments such as design, promotion, special and collaboration are only for
     * readers. The compiler treats all these entries alike, and no marker in the code separates
     * one group from another.
     */
    class PromotionHalloween1SplashActivity : CustomAppIconSplashActivity()

    /**
     * A Kotlin class is final unless it is marked open, so no further subclass can branch off an
     * individual icon's splash screen. New variants must extend CustomAppIconSplashActivity
     * directly.
     */
    class PromotionChristmas1SplashActivity : CustomAppIconSplashActivity()

    class PromotionCrayonshinchan1SplashActivity : CustomAppIconSplashActivity()

    class PromotionToystory1SplashActivity : CustomAppIconSplashActivity()

    class PromotionToystory2SplashActivity : CustomAppIconSplashActivity()

    class PromotionToystory3SplashActivity : CustomAppIconSplashActivity()

    class PromotionToystory4SplashActivity : CustomAppIconSplashActivity()

    // special
    class SpecialGlass1SplashActivity : CustomAppIconSplashActivity()

    class SpecialGlass2SplashActivity : CustomAppIconSplashActivity()

    class SpecialGlass3SplashActivity : CustomAppIconSplashActivity()

    class SpecialGlass4SplashActivity : CustomAppIconSplashActivity()

    class SpecialHalloween1SplashActivity : CustomAppIconSplashActivity()

    class SpecialHalloween2SplashActivity : CustomAppIconSplashActivity()

    class SpecialHalloween3SplashActivity : CustomAppIconSplashActivity()

    class SpecialHalloween4SplashActivity : CustomAppIconSplashActivity()

    // collaboration - LINE FRIENDS
    class CollaborationLinefriends1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationLinefriends2SplashActivity : CustomAppIconSplashActivity()

    class CollaborationLinefriends3SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Crayon Shin-chan
    class CollaborationCrayonshinchan1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationCrayonshinchan2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Emoji no Ko
    class CollaborationEmojiNoKo3SplashActivity :CustomAppIconSplashActivity()

    class CollaborationEmojiNoKo4SplashActivity :CustomAppIconSplashActivity()

    class CollaborationEmojiNoKo5SplashActivity :CustomAppIconSplashActivity()

    class CollaborationEmojiNoKo6SplashActivity :CustomAppIconSplashActivity()

    // collaboration - Kensakutoengin
    class CollaborationKensakutoengin1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationKensakutoengin2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Jojo's Bizarre Adventure
    class CollaborationJojo1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationJojo2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Minini
    class CollaborationMinini1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationMinini2SplashActivity : CustomAppIconSplashActivity()

    class CollaborationMinini3SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Mrs. GREEN APPLE
    class CollaborationMrsGreenApple1SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Toy Story
    class CollaborationToystory1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationToystory2SplashActivity : CustomAppIconSplashActivity()

    class CollaborationToystory3SplashActivity : CustomAppIconSplashActivity()

    class CollaborationToystory4SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Little Twin Stars, Hello Kitty, My Melody & Kuromi
    class CollaborationLittleTwinStars1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationLittleTwinStars2SplashActivity : CustomAppIconSplashActivity()

    class CollaborationHelloKitty3SplashActivity : CustomAppIconSplashActivity()

    class CollaborationHelloKitty4SplashActivity : CustomAppIconSplashActivity()

    class CollaborationHelloKitty5SplashActivity : CustomAppIconSplashActivity()

    class CollaborationHelloKitty6SplashActivity : CustomAppIconSplashActivity()

    class CollaborationMyMelodyAndKuromi1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationMyMelodyAndKuromi2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Miffy
    class CollaborationMiffy1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationMiffy2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Stranger Things
    class CollaborationStrangerThings1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationStrangerThings2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - LINE FRIENDS 15th
    class CollaborationLineFriends15th1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationLineFriends15th2SplashActivity : CustomAppIconSplashActivity()

    class CollaborationLineFriends15th3SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Squid Game
    class CollaborationSquidGame1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationSquidGame2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Opanchu Usagi
    class CollaborationOpanchuUsagi1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationOpanchuUsagi2SplashActivity : CustomAppIconSplashActivity()

    // collaboration - One Piece
    class CollaborationOnePieceSplashActivity : CustomAppIconSplashActivity()

    // collaboration - Dragon Ball
    class CollaborationDragonBall3SplashActivity : CustomAppIconSplashActivity()

    class CollaborationDragonBall4SplashActivity : CustomAppIconSplashActivity()

    // collaboration - Pokemon
    class CollaborationPokemon1SplashActivity : CustomAppIconSplashActivity()

    class CollaborationPokemon2SplashActivity : CustomAppIconSplashActivity()

    class CollaborationPokemon3SplashActivity : CustomAppIconSplashActivity()

    class CollaborationPokemon4SplashActivity : CustomAppIconSplashActivity()

    class CollaborationPokemon5SplashActivity : CustomAppIconSplashActivity()

    class CollaborationPokemon6SplashActivity : CustomAppIconSplashActivity()

    class CollaborationPokemon7SplashActivity : CustomAppIconSplashActivity()

    /**
     * The subclasses hold no state of their own. Each launch therefore gets a fresh instance built
     * only from what SplashActivity defines, and nothing carries over between launches through
     * these classes.
     */
    class CollaborationPokemon8SplashActivity : CustomAppIconSplashActivity()

    // design
    class Design7SplashActivity : CustomAppIconSplashActivity()

    /**
     * Design7 through Design10 are declared after the collaboration entries instead of beside
     * Design1 to Design6. Where a subclass is declared has no effect on how any of these classes
     * behaves.
     */
    class Design8SplashActivity : CustomAppIconSplashActivity()

    class Design9SplashActivity : CustomAppIconSplashActivity()

    class Design10SplashActivity : CustomAppIconSplashActivity()

    /**
     * The companion object is one shared instance for the class. Its constant can be read as
     * CustomAppIconSplashActivity.DEFAULT_ICON_INDEX without any Activity existing.
     */
    companion object {
        // Because it is a const val, the Int 0 is inlined into each place that reads it at compile
        // time. Changing it takes effect only in code that is recompiled, and since this class is
        // internal, that code is in the same module.
        const val DEFAULT_ICON_INDEX = 0
    }
}
