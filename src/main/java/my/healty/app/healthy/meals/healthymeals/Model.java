/*
 * Supplies the app's built-in meal list and the keys used to pass a meal between screens. Each
 * Model is a plain holder whose public fields callers fill directly. getStaticData builds ten
 * recipe cards in a fixed order and sets only the title, the description text and a drawable
 * resource id on each. The string constants are Bundle and Intent extra keys, prefixed with the
 * package name as is usual on Android. MyFragment reads TITLE, DESCRIPTIONS and IMAGE from its
 * arguments and writes SELECTEDIMAGE when a thumbnail is tapped.
 */
package my.healty.app.healthy.meals.healthymeals;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Mutable record with no constructor logic: every field keeps Java's default (null, false or 0)
 * until a caller assigns it.
 */
public class Model
{
    /**
     * Display heading of the meal; MyFragment puts it into the title TextView unchanged.
     */
    public String Title;
    /**
     * Full recipe text. In the static data it is a run of paragraphs, each ending with a blank
     * line made by "\n\n", so the whole string also ends with one.
     */
    public String Descriptions;
    /**
     * getStaticData never sets Country, id, the two bitmaps or isBitmap. Cards from it therefore
     * hold null for the first four and false for the flag.
     */
    public String Country;
    public String id;
    public Bitmap imageBitmap;
    public Bitmap imageBitmapLarge;
    public boolean isBitmap;
    /**
     * Android drawable resource id taken from R.drawable, passed through Bundles as an int and
     * shown with setImageResource. An unset card, or a Bundle without IMAGE read with getInt,
     * gives 0.
     */
    public int Image;
    /**
     * Extra key for the title; it is read back with getString, which yields null if the key was
     * never put.
     */
    public static final String TITLE = "my.healty.app.healthy.meals.healthymeals.TITLE";
    public static final String DESCRIPTIONS = "my.healty.app.healthy.meals.healthymeals.DESCRIPTIONS";
    public static final String IMAGE = "my.healty.app.healthy.meals.healthymeals.IMAGE";
    public static final String COUNTRY = "my.healty.app.healthy.meals.healthymeals.COUNTRY";
    /**
     * Extra key for the drawable id of a tapped thumbnail sent to MainActivity. Only the image id
     * travels under it, not the title or text.
     */
    public static final String SELECTEDIMAGE = "my.healty.app.healthy.meals.healthymeals.SELECTEDIMAGE";


    /**
     * Builds a new list on every call, so a caller may change or reorder it without affecting
     * later calls. The ten entries always come in the same order: index 0 is the fish cakes and
     * index 9 is the muesli. Each card has its own drawable, so a drawable id such as the one sent
     * under SELECTEDIMAGE can be matched back to a card by comparing Image values.
     */
    public static ArrayList<Model> getStaticData()
    {
        ArrayList<Model> data = new ArrayList<>();

        // card acts as a reusable cursor. A fresh Model must be assigned before each fill, or the
        // next assignments would overwrite the entry already added to data.
        Model card = new Model();
        card.Title = "Fish cakes recipe";
        // This card has a single paragraph and no closing credit line, unlike the other nine.
        card.Descriptions = "In a small pan, poach the fish in the milk with the bay leaf and peppercorns for 8 minutes, or until opaque and flaky. Remove from the heat and drain well. Flake.\n\n";
        card.Image = R.drawable.fish_cakes_recipe;
        data.add(card);

        card = new Model();
        card.Title = "Kale, anchovy and lemon pasta";
        // Longer texts are built with += so that each paragraph stays on its own source line. For
        // this card six strings join into one description whose last characters are a space
        // followed by "\n\n".
        card.Descriptions = "This quick and easy pasta dish is full of vibrant flavour. Packed with nutritious kale, lemon and anchovies, and with a velvety crème fraîche sauce, it makes an ideal midweek meal. Add a few chilli flakes with the garlic and anchovies if you like heat.\n\n";
        card.Descriptions += "In a large frying pan, gently heat the olive oil with the anchovies and garlic. To avoid burning the garlic, cook it over a very low heat and push it all to the side of the pan.\n\n";
        card.Descriptions += "After about 5 minutes, add the lemon zest and kale. Give it all a stir and cover with a lid. Cook for another 10 minutes.\n\n";
        card.Descriptions += "Meanwhile, cook the pasta in a pan of salted boiling water, following the packet instructions. Stir the crème fraîche (or cream) through the kale, add a little lemon juice and turn off the heat.\n\n";
        card.Descriptions += "Drain the pasta and add it to the pan with the kale. Stir and serve with a little grating of Parmesan, if you like.\n\n";
        // Every card after the first ends with a paragraph crediting the web page the recipe came
        // from.
        card.Descriptions += "Soorce: https://realfood.tesco.com/recipes/kale-anchovy-and-lemon-pasta.html \n\n";
        card.Image = R.drawable.kale_anchovy_and_lemon_pasta;
        data.add(card);

        card = new Model();
        card.Title = "Leftover salmon and lentil salad with yogurt recipe";
        card.Descriptions = "Puy lentils are a good cupboard standby for quick dinners and the light, tangy yogurt dressing in this dish is a perfect partner for them. This recipe is a quick and easy leftovers idea from our maple-glazed roast salmon. If you'd like to make it from scratch you'll need 200g (7oz) of salmon.\n\n";
        card.Descriptions += "Place the tarragon, cucumber and yogurt in a small bowl. Season with black pepper and mix together, then set aside. Bring a medium pan of salted water to the boil and cook the broccoli for 3 minutes, until al dente. Drain and set aside. \n\n";
        card.Descriptions += "In a clean pan, heat the oil and gently cook the onion with the sprigs of thyme for 5-7 minutes, until softened. Add the garlic and cook for 2 more minutes. Stir through the lentils, salmon, broccoli and lemon juice and stir until warmed through. Season with salt and black pepper. Serve with the yogurt dressing on the side.\n\n";
        card.Descriptions += "Soorce: https://realfood.tesco.com/recipes/salmon-and-lentil-salad-with-yogurt-.html \n\n";
        card.Image = R.drawable.leftover_salmonand_lentil_salad_with_yogurt_recipe;
        data.add(card);

        card = new Model();
        card.Title = "Leftover pasta with beef and broccoli recipe";
        // Non-ASCII characters are written literally: this curly apostrophe, the accented letters
        // of crème fraîche and the degree signs. The source encoding must match the one the
        // compiler reads, or these characters change.
        card.Descriptions = "With just five ingredients, this one-pot pasta main course can be made with any pasta shapes. It’s extra tasty served with plenty of freshly ground black pepper and grated Parmesan. This recipe is a delicious leftovers idea from our roasted beef silverside dish. If you'd like to make it from scratch, you'll need 200g (7oz) of beef.\n\n";
        card.Descriptions += "The leftover meat needs to be thoroughly reheated until piping hot and should never be re-heated more than once.\n\n";
        card.Descriptions += "Bring a large pan of water to the boil and cook the pasta according to the packet instructions, adding the broccoli for the final 3 minutes of cooking time. Drain the pasta, reserving a mug of the cooking water. Tip the pasta and broccoli back into the pan.\n\n";
        card.Descriptions += "Add the beef, crème fraîche and crushed chillies and stir well. Add enough of the reserved pasta cooking water to form a creamy sauce that coats the pasta. Check that the beef is heated right through and serve immediately.\n\n";
        card.Descriptions += "Sorce: https://realfood.tesco.com/recipes/pasta-with-beef-and-broccoli.html \n\n";
        card.Image = R.drawable.leftover_pasta_with_beef_and_broccoli_recipe;
        data.add(card);

        card = new Model();
        card.Title = "Beef with onion and broccoli recipe";
        card.Descriptions = "Heat 1tbsp sunflower oil in a pan or wok and stir-fry the beef for a couple of minutes. \n\n";
        card.Descriptions += "Scoop out, then add the garlic, ginger, chillies and onion and cook for 3-4 minutes. Add back the beef with the broccoli, soy and 1 tsp sesame oil. \n\n";
        card.Descriptions += "Cook for 2 minutes then serve. \n\n";
        card.Descriptions += "Sorce:https://realfood.tesco.com/recipes/beef-with-onion-and-broccoli.html \n\n";
        card.Image = R.drawable.beef_with_onion_and_broccoli_recipe;
        data.add(card);

        card = new Model();
        card.Title = "Oriental beef stir fry recipe";
        card.Descriptions = "Heat the oil in a non-stick frying pan or wok and add the steak, cut into thin strips. \n\n";
        card.Descriptions += "Stir-fry for 1-2 minutes to seal, then add the garlic, peppers, broccoli florets and spring onions, along with 2 tbsp of water. \n\n";
        card.Descriptions += "Stir- fry for 3 minutes, and then add the pak choi, water chestnuts and oyster sauce. Allow to heat through thoroughly and serve immediately with some plain boiled rice or noodles. \n\n";
        card.Descriptions += "Sorce: https://realfood.tesco.com/recipes/oriental-beef-stir-fry.html \n\n";
        card.Image = R.drawable.oriental_beef_stir_fry_recipejpg;
        data.add(card);

        card = new Model();
        card.Title = "Caponata recipe";
        card.Descriptions = "Hailing from Sicily, this vegan-friendly aubergine stew is packed with tomatoes, olives, capers and sultanas. A blend of sugar, garlic and white wine vinegar gives it a unique sweet-sour flavour that coats the vegetables like a salad dressing, bringing out the natural sweetness of the dish. It is delicious warm or served at room temperature slathered onto crunchy crostini. \n\n";
        card.Descriptions += "Preheat the oven to gas 3, 170°C, fan 150°C. Heat the oil in a large pan. Add the aubergine in batches and fry until golden. \n\n";
        card.Descriptions += "Tip into a roasting tin with the remaining ingredients (except for the pine nuts and basil) and toss to combine. Roast for\u2028 1 hour, until softened and golden. \n\n";
        card.Descriptions += "Meanwhile, toast the pine nuts in a dry frying pan. Remove from the heat and set aside, until needed. Scatter the pine nuts and basil over the veg\u2028 and serve with crostini. \n\n";
        card.Descriptions += "Sorce: https://realfood.tesco.com/recipes/caponata-recipe.html\n\n";
        card.Image = R.drawable.caponata_recipe;
        data.add(card);

        card = new Model();
        card.Title = "Bloody Mary tomato salad recipe";
        card.Descriptions = "This bloody Mary-inspired salad is blooming brilliant and can be ready in just 15 minutes. Fresh tomatoes and celery topped with an exciting Worcestershire sauce, horseradish, hot pepper dressing and vodka (optional!). \n\n";
        card.Descriptions += "To make the dressing, whisk the vodka (if using), vinegar, Worcestershire sauce, horseradish and hot pepper sauce (to taste) in a bowl, along with any tomato juices. Add the celery salt and enough olive oil to bind it together. \n\n";
        card.Descriptions += "Put the tomatoes and celery in a lidded container and pour over the dressing; seal. Transport the basil to the picnic in a small bag and scatter over the tomatoes before serving. \n\n";
        card.Descriptions += "Sorce: https://realfood.tesco.com/recipes/bloody-mary-tomato-salad.html \n\n";
        card.Image = R.drawable.bloody_mary_tomato_salad;
        data.add(card);

        card = new Model();
        card.Title = "Griddled chicken with almond courgetti recipe";
        card.Descriptions = "A virtuous supper of simple griddled chicken breast served alongside a broccoli, courgetti, almond and raisin salad. This fuss-free and delicious family meal is ready in just 30 minutes. \n\n";
        card.Descriptions += "To make the salad, cook the broccoli and garlic in a pan of boiling water for 2-3 minutes, until the broccoli is al dente. Drain and cool for 10 minutes. \n\n";
        card.Descriptions += "Meanwhile, sandwich each chicken breast between 2 sheets of clingfilm on a chopping board. Using a rolling pin, bash until flattened to about 1/2cm (1/4in) thick. Rub with the olive oil, sprinkle with the lemonzest and thyme or chilli. Season well. \n\n";
        card.Descriptions += "To make the dressing, whisk the lemon juice, oil and sugar in a bowl with some seasoning. \n\n";
        card.Descriptions += "Put the broccoli, garlic, almonds, raisins and courgette in a bowl. Pour over the dressing and toss to coat; set aside until needed. \n\n";
        card.Descriptions += "Heat a griddle pan on the hob. Add the chicken and griddle for 3-4 minutes on each side, until cooked through with no pink meat showing. Serve the chicken with the courgetti. \n\n";
        card.Descriptions += "Sorce: https://realfood.tesco.com/recipes/griddled-chicken-with-almond-courgetti.html \n\n";
        card.Image = R.drawable.griddled_chicken_with_almond_courgetti;
        data.add(card);

        card = new Model();
        card.Title = "Quick-soak Bircher muesli recipe";
        card.Descriptions = "Nutritious Bircher muesli is the ultimate way to kickstart your day. Our speedy spin gives classic Bircher without the fuss – rather than soaking overnight, it can be ready in a matter of minutes. Packed with gorgeous flavours and combining oats, creamy almond milk, sweet apple juice and fresh fruit with a honey-yogurt topping, it's sure to become a breakfast staple. \n\n";
        card.Descriptions += "In a bowl, mix the oats with the apple juice and almond milk. Mash the banana and coarsely grate the apple, then fold through the oat mixture. Set aside for 10-12 minutes. \n\n";
        card.Descriptions += "Spoon between bowls and top with natural yogurt, fresh berries and a squeeze of honey to serve. \n\n";
        card.Descriptions += "Sorce: https://realfood.tesco.com/recipes/quick-soak-bircher-muesli.html \n\n";
        // Last card. The thumbnail row in MyFragment lists the same ten drawables in this order,
        // so a card added here appears there only if it is also added to initImages.
        card.Image = R.drawable.quick_soak_bircher_muesli;
        data.add(card);

        // The returned list holds exactly ten cards, and nothing is cached between calls.
        return data;
    }

}
