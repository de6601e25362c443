#!/usr/bin/env python3
"""Android build step for Maven: unpacks the AARs that maven-dependency-plugin copied into
target/aars, links the app's and the libraries' resources with aapt, writes the R classes and puts
the AARs' classes on the class paths. Usage: android_resources.py <target dir>"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.jalvomex.musicvideomaker"

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
app_res = os.path.join(root, "src/main/res")
unpacked = os.path.join(target, "aar-unpacked")
# Classes that AARs built against the old support library name, and their AndroidX names (what
# Android's build does with such libraries); jiaozivideoplayer needs these.
JETIFY = {b"android/support/v7/app/AppCompatActivity": b"androidx/appcompat/app/AppCompatActivity",
          b"android/support/v7/app/ActionBar": b"androidx/appcompat/app/ActionBar",
          b"android/support/v7/view/ContextThemeWrapper": b"androidx/appcompat/view/ContextThemeWrapper"}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
         19: 2, 20: 2}
gen = os.path.join(target, "generated-sources/r")


def unpack(aar, dest):
    if os.path.isdir(dest) and os.path.getmtime(dest) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    fix_resources(os.path.join(dest, "res"))


def fix_resources(res):
    """Rewrites the aapt2-era constructs that aapt 1 rejects."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if folder.startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', new)
        elif folder.startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def jetify(data):
    """Renames the JETIFY classes in a class file's constant pool."""
    out, pos = [data[:10]], 10
    count, index = struct.unpack(">H", data[8:10])[0], 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFY.items():
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


def unzip_classes(lib, dest):
    marker = os.path.join(lib, ".classes-unzipped")
    if os.path.exists(marker):
        return
    jars = [os.path.join(lib, "classes.jar")] + glob.glob(os.path.join(lib, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith("META-INF/")])
                for name in z.namelist():
                    data = z.read(name)
                    if name.endswith(".class") and b"android/support/v7/" in data:
                        with open(os.path.join(dest, name), "wb") as f:
                            f.write(jetify(data))
    open(marker, "w").close()


def package_of(lib):
    with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, symbols, wanted):
    by_type = {}
    for key in wanted:
        if key in symbols:
            by_type.setdefault(key[0], []).append((key[1],) + symbols[key])
    out = [f"package {package};\n\npublic final class R {{"]
    for rtype in sorted(by_type):
        out.append(f"  public static final class {rtype} {{")
        for name, jtype, value in sorted(by_type[rtype]):
            out.append(f"    public static final {jtype} {name} = {value};")
        out.append("  }")
    out.append("}\n")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("\n".join(out))


def main():
    libs = {}
    for scope in ("main", "test"):
        for aar in sorted(glob.glob(os.path.join(target, "aars", scope, "*.aar"))):
            dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
            unpack(aar, dest)
            libs[dest] = scope
    main_libs = [lib for lib, scope in libs.items() if scope == "main"]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
               "-S", app_res]
    for lib in main_libs:
        if os.path.isdir(os.path.join(lib, "res")):
            command += ["-S", os.path.join(lib, "res")]
    assets = os.path.join(root, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-J", gen, "-F", apk, "--output-text-symbols", target]
    subprocess.run(command, check=True)
    symbols = read_symbols(os.path.join(target, "R.txt"))
    packages = {}
    for lib in main_libs:
        r_txt = os.path.join(lib, "R.txt")
        package = package_of(lib)
        if os.path.exists(r_txt) and package != APP_PACKAGE:
            packages.setdefault(package, set()).update(read_symbols(r_txt))
    for package, wanted in packages.items():
        write_r(package, symbols, wanted)
    for lib, scope in libs.items():
        unzip_classes(lib, os.path.join(target, "classes" if scope == "main" else "test-classes"))
    config = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


main()
